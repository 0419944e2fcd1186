/*
 * Builds an alert inviting friends, offering a WhatsApp button, a general share button and Cancel.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class InviteFriendDialog extends MaterialAlertDialogBuilder {

    /**
     * whatsAppListener handles the positive button and shareListener the negative one; Cancel sits
     * in the neutral slot with no listener, so Cancel or a back press only closes the dialog.
     */
    public InviteFriendDialog(Context context, DialogInterface.OnClickListener whatsAppListener, DialogInterface.OnClickListener shareListener) {
        super(context);
        // title
        setTitle(context.getResources().getString(R.string.main_invite_friends_dialog_title));
        // text
        setMessage(context.getResources().getString(R.string.main_invite_friends_dialog_text));
        // buttons
        setPositiveButton(context.getResources().getString(R.string.main_invite_friends_dialog_whatsapp), whatsAppListener);
        setNegativeButton(context.getResources().getString(R.string.main_invite_friends_dialog_share), shareListener);
        setNeutralButton(context.getResources().getString(R.string.general_cancel), null);
    }

}
