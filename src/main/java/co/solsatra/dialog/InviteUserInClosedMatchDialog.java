/*
 * Builds an alert offering to invite the user named in a notification into the matching named in
 * that notification, with send, show-matchings and Cancel buttons.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.Notification;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class InviteUserInClosedMatchDialog extends MaterialAlertDialogBuilder {

    /**
     * notification must carry both a user and a matching, because the title formats in the user's
     * name and the text formats in that name and the matching's title; a null in either one throws
     * here, while the dialog is being built.
     */
    public InviteUserInClosedMatchDialog(Context context, Notification notification, DialogInterface.OnClickListener sendListener, DialogInterface.OnClickListener showYourMatchingsListener) {
        super(context);
        // title
        setTitle(BaseActivity.stringFormatter(context.getResources().getString(R.string.notifications_invite_user_to_matching_dialog_title), notification.getUser().getName()));
        // text
        setMessage(BaseActivity.stringFormatter(context.getResources().getString(R.string.notifications_invite_user_to_matching_dialog_text), notification.getUser().getName(), notification.getMatching().getTitle()));
        // buttons
        setPositiveButton(context.getResources().getString(R.string.notifications_invite_user_to_matching_dialog_send), sendListener);
        // sendListener receives BUTTON_POSITIVE and showYourMatchingsListener receives
        // BUTTON_NEGATIVE; Cancel, in the neutral slot, has no listener and only closes the
        // dialog.
        setNegativeButton(context.getResources().getString(R.string.notifications_invite_user_to_matching_success_dialog_show), showYourMatchingsListener);
        setNeutralButton(context.getResources().getString(R.string.general_cancel), null);
    }
}
