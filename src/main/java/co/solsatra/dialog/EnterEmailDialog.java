/*
 * Builds a one-button notice, from the reset_password_required strings, asking for the email
 * needed to reset a password. OK carries no listener, and the type value is 3.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class EnterEmailDialog extends BaseDialog {

    public EnterEmailDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.reset_password_required_dialog_title));
        setMessage(context.getResources().getString(R.string.reset_password_required_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(3);
    }
}
