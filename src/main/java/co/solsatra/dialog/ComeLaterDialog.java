/*
 * Builds a yes/cancel alert for the late-matching prompt: yes runs the caller's listener, and
 * cancel only closes the alert. Unlike the confirmations here, it stays cancelable, and it passes
 * dialog type 3 to BaseDialog.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class ComeLaterDialog extends BaseDialog {

    public ComeLaterDialog(Context context, DialogInterface.OnClickListener yesOnclickListener) {
        super(context);
        setTitle(context.getResources().getString(R.string.matching_late_alert_title));
        setMessage(context.getResources().getString(R.string.matching_late_alert_text));
        setPositiveButton(context.getResources().getString(R.string.matching_late_alert_yes), yesOnclickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
        setDialogType(3);
    }

}
