/*
 * Error dialog whose title is formatted with the remaining count out of three for profile-visitor
 * likes; OK has no listener.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.BaseActivity;
import co.solsatra.R;

public class UnlockUserProfileVisitorLikeMoreUsersErrorDialog extends BaseDialog {

    public UnlockUserProfileVisitorLikeMoreUsersErrorDialog(Context context, int countLikes) {
        super(context);
        // With countLikes 0 the title shows 3, and with countLikes 2 it shows 1. No range check is
        // applied.
        setTitle(BaseActivity.stringFormatter(context.getResources().getString(R.string.unlock_user_profile_visitor_like_more_dialog_title), (3 - countLikes)));
        setMessage(context.getResources().getString(R.string.unlock_user_profile_visitor_like_more_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(2);
    }

}
