/*
 * Builds the same wrong email or password alert as InvalidEmailDialog, from the same title and
 * text strings, with an OK button that only closes it and dialog type 2.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class InvalidEmailPasswordDialog extends BaseDialog {

    public InvalidEmailPasswordDialog(Context context) {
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
