/*
 * Builds an alert saying the email or password was wrong, with an OK button that only closes it,
 * and passes type 2 to BaseDialog's setDialogType.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class InvalidEmailDialog extends BaseDialog {

    public InvalidEmailDialog(Context context) {
        super(context);
        // title
        setTitle(context.getResources().getString(R.string.login_email_or_password_wrong_dialog_title));
        // text
        setMessage(context.getResources().getString(R.string.login_email_or_password_wrong_dialog_text));
        // buttons
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        // dialog type
        setDialogType(2);
    }
}
