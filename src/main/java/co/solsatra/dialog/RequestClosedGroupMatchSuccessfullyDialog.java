/*
 * Builds a BaseDialog from the request-invite success strings, with one OK button and dialog type
 * 1.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class RequestClosedGroupMatchSuccessfullyDialog extends BaseDialog {

    public RequestClosedGroupMatchSuccessfullyDialog(Context context){

        super(context);

        setTitle(context.getResources().getString(R.string.matching_request_invite_alert_success_title));
        setMessage(context.getResources().getString(R.string.matching_request_invite_alert_success_text));
        // OK has a null listener, so the caller gets no callback from this dialog.
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(1);

    }

}
