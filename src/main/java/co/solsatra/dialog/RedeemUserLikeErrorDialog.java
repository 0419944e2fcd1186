/*
 * Builds a BaseDialog from the unlock-user-like error strings, with one OK button and dialog type
 * 2.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class RedeemUserLikeErrorDialog extends BaseDialog {

    public RedeemUserLikeErrorDialog(Context context){

        super(context);

        setTitle(context.getResources().getString(R.string.unlock_user_like_error_dialog_title));
        setMessage(context.getResources().getString(R.string.unlock_user_like_error_dialog_text));
        // A null listener means nothing beyond the dialog reacts to OK.
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(2);

    }

}
