/*
 * Builds the info-styled notice shown after a user has been added to favorites, with the user's
 * name placed into the message through the shared formatter.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.User;

public class AddUserToFavoriteSuccessfullyDialog extends BaseDialog {

    public AddUserToFavoriteSuccessfullyDialog(Context context, User target, DialogInterface.OnClickListener gotoLikesClickListener,
                                               DialogInterface.OnClickListener dontShowLikesClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.user_dialog_like_successful_title));
        // target must be non-null, because its name is read here while the dialog is built.
        setMessage(BaseActivity.stringFormatter(context.getResources().getString(R.string.user_dialog_like_successful_text), target.getName()));
        setPositiveButton(context.getResources().getString(R.string.user_dialog_like_successful_show_likes), gotoLikesClickListener);
        setNegativeButton(context.getResources().getString(R.string.user_dialog_like_successful_dont_show_again), dontShowLikesClickListener);
        // The neutral OK has no listener, so pressing it only closes the dialog.
        setNeutralButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(ALERT_TYPE_INFO);
    }
}
