/*
 * Confirms a successful invitation of several users; the caller's listener runs when OK is
 * pressed.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class MatchUsersInviteSuccessfullyDialog extends BaseDialog {
    public MatchUsersInviteSuccessfullyDialog(Context context, final DialogInterface.OnClickListener onClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.matchinginvite_success_dialog_title));
        setMessage(context.getResources().getString(R.string.matchinginvite_success_dialog_text));

        setPositiveButton(context.getResources().getString(R.string.general_ok), onClickListener);

        // Back presses and outside touches cannot close it, so OK, and with it the caller's
        // listener, is the only way out.
        setCancelable(false);

        setDialogType(1);
    }
}
