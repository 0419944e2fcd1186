/*
 * Builds the success notice shown after a user has been blocked; its single OK button runs the
 * listener the caller passes, which may be null so that it only closes the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class BlockUserSuccessfullyDialog extends BaseDialog {

    public BlockUserSuccessfullyDialog(Context context, DialogInterface.OnClickListener dismissListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.user_dialog_block_successful_title));
        setMessage(context.getResources().getString(R.string.user_dialog_block_successful_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), dismissListener);
        setDialogType(ALERT_TYPE_SUCCESS);
    }
}
