/*
 * Asks for confirmation when nobody has joined a matching. The yes button runs the caller's
 * listener, and Cancel only closes the dialog without any further action.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class NobodyIsInMatchDialog extends BaseDialog {
    public NobodyIsInMatchDialog(Context context, final DialogInterface.OnClickListener onClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.matching_nobody_joined_alert_title));
        setMessage(context.getResources().getString(R.string.matching_nobody_joined_alert_text));

        setPositiveButton(context.getResources().getString(R.string.matching_nobody_joined_alert_yes), onClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);

        setDialogType(3);
    }
}
