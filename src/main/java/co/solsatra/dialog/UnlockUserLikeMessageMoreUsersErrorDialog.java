/*
 * Error dialog whose title is formatted with how many likes remain out of three; the text and the
 * OK button are fixed.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.BaseActivity;
import co.solsatra.R;

public class UnlockUserLikeMessageMoreUsersErrorDialog extends BaseDialog {

    public UnlockUserLikeMessageMoreUsersErrorDialog(Context context, int countLikes) {
        super(context);
        // The title gets 3 - countLikes. A countLikes of 1 shows 2, and any count above 3 produces
        // a negative number.
        setTitle(BaseActivity.stringFormatter(context.getResources().getString(R.string.unlock_user_like_message_more_dialog_title), (3 - countLikes)));
        setMessage(context.getResources().getString(R.string.unlock_user_like_message_more_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(2);
    }

}
