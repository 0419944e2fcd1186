/*
 * Builds a BaseDialog offering to create a new password, with a reset button running the caller's
 * listener, Cancel and dialog type 6.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class ResetPasswordDialog extends BaseDialog {

    public ResetPasswordDialog(Context context, DialogInterface.OnClickListener onCreateNewPasswordClicked){

        super(context);

        setTitle(context.getResources().getString(R.string.reset_password_dialog_title));
        setMessage(context.getResources().getString(R.string.reset_password_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.reset_password_dialog_reset), onCreateNewPasswordClicked);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
        // Type 6 is used only here among these dialogs.
        setDialogType(6);

    }


}
