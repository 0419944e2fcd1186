/*
 * Builds a one-button notice that only the doorman may invite users to a matching. OK has no
 * listener, so pressing it runs no caller code, and the type value is 3.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class DoormanCantInviteUserErrorDialog extends BaseDialog {

    public DoormanCantInviteUserErrorDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.matching_only_doorman_can_invite_dialog_title));
        setMessage(context.getResources().getString(R.string.matching_only_doorman_can_invite_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(3);
    }
}
