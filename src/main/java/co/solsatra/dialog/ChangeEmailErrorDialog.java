/*
 * Builds the error dialog for a failed email change, with fixed strings and a single OK button
 * that only closes it.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class ChangeEmailErrorDialog extends BaseDialog {

    public ChangeEmailErrorDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.changeemail_error_dialog_title));
        setMessage(context.getResources().getString(R.string.changeemail_error_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(ALERT_TYPE_ERROR);
    }
}
