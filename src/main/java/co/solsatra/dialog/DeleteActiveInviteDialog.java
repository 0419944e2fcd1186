/*
 * Builds a confirmation for hiding an active invitation, using the notifications hide-invitation
 * strings. It extends MaterialAlertDialogBuilder directly, so no dialog type is set. The hide
 * button runs deleteActiveInviteOnClickListener, and Cancel, having no listener, only dismisses
 * the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DeleteActiveInviteDialog extends MaterialAlertDialogBuilder {

    public DeleteActiveInviteDialog(Context context, DialogInterface.OnClickListener deleteActiveInviteOnClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.notifications_hide_invitation_dialog_title));
        setMessage(context.getResources().getString(R.string.notifications_hide_invitation_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.notifications_hide_invitation_dialog_hide), deleteActiveInviteOnClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
    }
}
