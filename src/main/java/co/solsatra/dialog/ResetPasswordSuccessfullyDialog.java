/*
 * Builds a BaseDialog from the reset-password success strings, with an OK button running the
 * caller's listener and dialog type 1.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class ResetPasswordSuccessfullyDialog extends BaseDialog {

    public ResetPasswordSuccessfullyDialog(Context context, DialogInterface.OnClickListener onNextClicked){

        super(context);

        setTitle(context.getResources().getString(R.string.login_reset_password_success_dialog_title));
        setMessage(context.getResources().getString(R.string.login_reset_password_success_dialog_text));
        // The listener is named onNextClicked but is attached to the OK-labelled button.
        setPositiveButton(context.getResources().getString(R.string.general_ok), onNextClicked);
        setDialogType(1);

    }

}
