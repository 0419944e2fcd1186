/*
 * Tells the user that leaving needs a reason, with a single OK button that carries no listener.
 * LeaveMatchWithReasonDialog shows it when its reason field is submitted empty.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class LeaveMatchNoReasonDialog extends BaseDialog {


    public LeaveMatchNoReasonDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.matching_leave_alert_no_reason_title));
        setMessage(context.getResources().getString(R.string.matching_leave_alert_no_reason_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(2);
    }


}
