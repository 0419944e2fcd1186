/*
 * Builds a confirmation for deleting one notification on MaterialAlertDialogBuilder. The remove
 * button calls deleteNotificationOnClickListener and Cancel only dismisses. Unlike
 * DeleteAllNotificationsDialog, which goes through BaseDialog, this dialog never calls
 * setDialogType.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class DeleteNotificationDialog extends MaterialAlertDialogBuilder {

    public DeleteNotificationDialog(Context context, DialogInterface.OnClickListener deleteNotificationOnClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.notifications_delete_notification_dialog_title));
        setMessage(context.getResources().getString(R.string.notifications_delete_notification_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.notifications_delete_notification_dialog_remove), deleteNotificationOnClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
    }
}
