/*
 * Builds a one-button confirmation that the late request succeeded. OK has no listener, so it only
 * closes the dialog. It passes dialog type 1, like the other success dialogs here.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class ComeLaterSuccessfullyDialog extends BaseDialog {

    public ComeLaterSuccessfullyDialog(Context context) {
        super(context);
        setTitle(context.getResources().getString(R.string.matching_late_alert_success_title));
        setMessage(context.getResources().getString(R.string.matching_late_alert_success_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(1);
    }

}
