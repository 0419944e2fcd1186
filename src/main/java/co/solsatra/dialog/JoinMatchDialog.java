/*
 * Asks the user to confirm joining a match. The positive button runs the caller's joinListener,
 * while the negative one gets no listener, so declining runs no app code. Dialog type 4 is passed
 * to BaseDialog.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class JoinMatchDialog extends BaseDialog {


    public JoinMatchDialog(Context context, DialogInterface.OnClickListener joinListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.matching_join_alert_title));
        setMessage(context.getResources().getString(R.string.matching_join_alert_text));
        setPositiveButton(context.getResources().getString(R.string.matching_join_alert_yes), joinListener);
        setNegativeButton(context.getResources().getString(R.string.matching_join_alert_no), null);

        setDialogType(4);
    }


}
