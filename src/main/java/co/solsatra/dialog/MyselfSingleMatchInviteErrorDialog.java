/*
 * Shows the single-matching texts from the user_dialog resources with one closing button, whose
 * label comes from its own resource rather than the shared OK string.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class MyselfSingleMatchInviteErrorDialog extends BaseDialog {
    public MyselfSingleMatchInviteErrorDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.user_dialog_single_matching_title));
        setMessage(context.getResources().getString(R.string.user_dialog_single_matching_text));

        setPositiveButton(context.getResources().getString(R.string.user_dialog_single_matching_ok), null);

        setDialogType(2);
    }
}
