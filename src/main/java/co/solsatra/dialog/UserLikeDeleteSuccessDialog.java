/*
 * Reports that a user was removed from likes. The only button is a negative OK button, and it
 * passes the click to the caller's listener.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class UserLikeDeleteSuccessDialog extends MaterialAlertDialogBuilder {

    public UserLikeDeleteSuccessDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        super(context);
        setTitle(context.getResources().getString(R.string.user_dialog_delete_from_likes_successful_title));
        setMessage(context.getResources().getString(R.string.user_dialog_delete_from_likes_successful_text));
        setNegativeButton(context.getResources().getString(R.string.general_ok), onClickListener);
    }
}
