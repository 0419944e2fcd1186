/*
 * Confirms an invitation of one user to a matching. The user's name is merged into the resource
 * template through BaseActivity.stringFormatter, and the single OK button only closes the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.User;

public class MatchUserInviteSuccessfullyDialog extends BaseDialog {
    public MatchUserInviteSuccessfullyDialog(Context context, User user) {
        super(context);

        setTitle(context.getResources().getString(R.string.notifications_invite_user_to_matching_success_dialog_title));
        setMessage(BaseActivity.stringFormatter(context.getResources().getString(R.string.notifications_invite_user_to_matching_success_dialog_text), user.getName()));

        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(1);
    }
}
