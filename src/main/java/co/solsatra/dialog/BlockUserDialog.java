/*
 * Builds the warning-styled confirmation for blocking a user, with the name in the title and a
 * block button that runs the caller's listener; cancel only closes the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.User;

public class BlockUserDialog extends BaseDialog {

    /**
     * Reads the name from target, which must be non-null, and delegates to the name-based
     * constructor.
     */
    public BlockUserDialog(Context context, User target, DialogInterface.OnClickListener blockUser) {
        this(context, target.getName(), blockUser);
    }

    /** The newer profile passes the user's name. */
    public BlockUserDialog(Context context, String name, DialogInterface.OnClickListener blockUser) {
        super(context);

        String title = BaseActivity.stringFormatter(context.getResources().getString(R.string.user_dialog_block_title), name);

        setTitle(title);
        setMessage(context.getResources().getString(R.string.user_dialog_block_text));
        setPositiveButton(context.getResources().getString(R.string.user_dialog_block_ok), blockUser);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
        setDialogType(ALERT_TYPE_CHANGE_WARNING);
    }
}
