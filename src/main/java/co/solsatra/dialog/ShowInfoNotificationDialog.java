/*
 * Shows a notification message supplied by the caller under a fixed notifications title, with a
 * single OK button that has no listener.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

/**
 * Displays a message with info about notifications
 */
public class ShowInfoNotificationDialog extends BaseDialog
{
    public ShowInfoNotificationDialog(Context context, String message)
    {
        super(context);

        //Create dialog
        setTitle(context.getResources().getString(R.string.notifications_info_dialog_title));
        // Shown as given rather than read from resources.
        setMessage(message);
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(3);
    }
}
