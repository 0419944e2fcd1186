/*
 * Reports that inviting a given user to a matching failed, naming that user in the message. The OK
 * button has no listener and only closes the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.User;

public class MatchUserInviteErrorDialog extends BaseDialog {
    public MatchUserInviteErrorDialog(Context context, User user) {
        super(context);

        setTitle(context.getResources().getString(R.string.notifications_invite_user_to_matching_error_dialog_title));
        // The user's name is passed as both formatting arguments after the template.
        setMessage(BaseActivity.stringFormatter(context.getResources().getString(R.string.notifications_invite_user_to_matching_error_dialog_text), user.getName(), user.getName()));

        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(2);
    }
}
