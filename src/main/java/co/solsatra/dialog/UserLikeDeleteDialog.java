/*
 * Asks for confirmation before removing a user from likes. The positive button runs the caller's
 * listener, which has to do the actual deletion, and Cancel has no listener.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class UserLikeDeleteDialog extends MaterialAlertDialogBuilder {

    public UserLikeDeleteDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        super(context);
        setTitle(context.getResources().getString(R.string.user_dialog_delete_from_likes_title));
        setMessage(context.getResources().getString(R.string.user_dialog_delete_from_likes_text));
        setPositiveButton(context.getResources().getString(R.string.user_dialog_delete_from_likes_ok), onClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
    }
}
