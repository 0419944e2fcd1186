/*
 * Builds a BaseDialog from the register-success strings, with a Next button running the caller's
 * listener and dialog type 1.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class RegisterSuccessfullyDialog extends BaseDialog {

    public RegisterSuccessfullyDialog(Context context, DialogInterface.OnClickListener onNextClicked){

        super(context);

        setTitle(context.getResources().getString(R.string.register_success_dialog_title));
        setMessage(context.getResources().getString(R.string.register_success_dialog_text));
        // onNextClicked is forwarded unchanged, so the caller decides what Next does.
        setPositiveButton(context.getResources().getString(R.string.general_next), onNextClicked);
        setDialogType(1);

    }

}
