/*
 * Builds a confirmation before deleting all notifications. The delete button forwards to
 * deleteAllNotificationsOnClickListener and Cancel has no listener, so nothing is deleted unless
 * the caller's listener does it. Unlike DeleteNotificationDialog, it goes through BaseDialog with
 * type value 3.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class DeleteAllNotificationsDialog extends BaseDialog {

    public DeleteAllNotificationsDialog(Context context, DialogInterface.OnClickListener deleteAllNotificationsOnClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.notifications_delete_all_dialog_title));
        setMessage(context.getResources().getString(R.string.notifications_delete_all_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.notifications_delete_all_dialog_delete), deleteAllNotificationsOnClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);

        setDialogType(3);
    }
}
