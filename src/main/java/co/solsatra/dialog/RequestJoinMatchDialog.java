/*
 * Builds a BaseDialog asking whether to request an invite to a match, with a yes button running
 * the caller's listener, a no button and dialog type 3.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class RequestJoinMatchDialog extends BaseDialog {

    public RequestJoinMatchDialog(Context context, DialogInterface.OnClickListener onYesClicked){

        super(context);

        setTitle(context.getResources().getString(R.string.matching_request_invite_alert_title));
        setMessage(context.getResources().getString(R.string.matching_request_invite_alert_text));
        setPositiveButton(context.getResources().getString(R.string.matching_request_invite_alert_yes), onYesClicked);
        // No is given a null listener, so declining reaches no caller code.
        setNegativeButton(context.getResources().getString(R.string.matching_request_invite_alert_no), null);
        setDialogType(3);

    }

}
