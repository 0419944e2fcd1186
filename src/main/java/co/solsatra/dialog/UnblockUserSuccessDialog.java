/*
 * Tells the user that someone was unblocked, with that user's name formatted into the title. The
 * only button is a negative OK button, and it runs the caller's listener, which can do any
 * follow-up work.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.User;

public class UnblockUserSuccessDialog extends BaseDialog {

    public UnblockUserSuccessDialog(Context context, User user, DialogInterface.OnClickListener onClickListener) {
        super(context);
        // user.getName() is called directly, so user must not be null.
        setTitle(BaseActivity.stringFormatter(context.getResources().getString(R.string.blocked_users_unblock_success_dialog_title), user.getName()));
        setMessage(context.getResources().getString(R.string.blocked_users_unblock_success_dialog_text));
        setNegativeButton(context.getResources().getString(R.string.general_ok), onClickListener);
    }
}
