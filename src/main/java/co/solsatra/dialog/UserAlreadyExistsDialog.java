/*
 * Tells the user during registration that the email is already taken. The positive button,
 * labelled for using the existing account, runs the caller's listener, while OK is the negative
 * button and has no listener.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class UserAlreadyExistsDialog extends BaseDialog {

    public UserAlreadyExistsDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        super(context);
        setTitle(context.getResources().getString(R.string.register_email_already_taken_dialog_title));
        setMessage(context.getResources().getString(R.string.register_email_already_taken_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.welcome_use_existing_account), onClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(3);
    }
}
