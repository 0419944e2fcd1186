/*
 * Reports that removing a user from likes failed. The only button is a negative OK button that
 * runs the caller's listener after the error has been shown.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class UserLikeDeleteErrorDialog extends MaterialAlertDialogBuilder {

    public UserLikeDeleteErrorDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        super(context);
        setTitle(context.getResources().getString(R.string.user_dialog_delete_from_likes_error_title));
        setMessage(context.getResources().getString(R.string.user_dialog_delete_from_likes_error_text));
        setNegativeButton(context.getResources().getString(R.string.general_ok), onClickListener);
    }
}
