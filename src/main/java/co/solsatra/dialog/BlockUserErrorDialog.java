/*
 * Builds the error dialog shown when blocking a user fails, with fixed strings and a single OK
 * button that only closes it.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class BlockUserErrorDialog extends BaseDialog {

    public BlockUserErrorDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.user_dialog_block_error_title));
        setMessage(context.getResources().getString(R.string.user_dialog_block_error_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(ALERT_TYPE_ERROR);
    }
}
