/*
 * Reports that the sick report failed, using the general error title, a fixed text, an OK button
 * with no listener and dialog type 2.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class UserSickErrorDialog extends BaseDialog {

    public UserSickErrorDialog(Context context) {
        super(context);
        setTitle(context.getResources().getString(R.string.general_error));
        setMessage(context.getResources().getString(R.string.matching_sick_alert_error_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(2);
    }
}
