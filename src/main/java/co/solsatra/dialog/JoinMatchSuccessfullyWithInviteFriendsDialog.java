/*
 * Confirms a successful join and leads on to the next step: its only button, labelled next, calls
 * the caller's nextButtonListener. The dialog is set non-cancelable and passes type 1 to
 * BaseDialog.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class JoinMatchSuccessfullyWithInviteFriendsDialog extends BaseDialog {


    public JoinMatchSuccessfullyWithInviteFriendsDialog(Context context, DialogInterface.OnClickListener nextButtonListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.matching_joined_alert_title));
        setMessage(context.getResources().getString(R.string.matching_joined_alert_text));
        setPositiveButton(context.getResources().getString(R.string.general_next), nextButtonListener);
        setCancelable(false);

        setDialogType(1);
    }


}
