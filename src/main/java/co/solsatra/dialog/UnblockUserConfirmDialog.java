/*
 * Builds a confirmation prompt shown before a user is unblocked. The user's name is formatted into
 * the title, the positive button passes the choice to the caller's listener, and the negative
 * button cancels with no listener.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.User;

public class UnblockUserConfirmDialog  extends BaseDialog {

    /**
     * Passes user.getName() to the name-based constructor, so both constructors build the same
     * dialog; user must not be null because getName() is called on it directly.
     */
    public UnblockUserConfirmDialog(Context context, User user, DialogInterface.OnClickListener onClickListener) {
        this(context, user.getName(), onClickListener);
    }

    /** The newer profile passes the user's name. */
    public UnblockUserConfirmDialog(Context context, String name, DialogInterface.OnClickListener onClickListener) {
        super(context);
        setTitle(BaseActivity.stringFormatter(context.getResources().getString(R.string.blocked_users_unblock_confirm_dialog_title), name));
        setMessage(context.getResources().getString(R.string.blocked_users_unblock_confirm_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_unblock), onClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
    }

}
