package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Builds a plain Material alert for a group matching that is no longer available. Its OK button
 * has no listener, no dialog type is set, and the caller must create and show it.
 */
public class NotificationGroupMatchNotExistErrorDialog extends MaterialAlertDialogBuilder {
    public NotificationGroupMatchNotExistErrorDialog(final Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.notifications_group_matching_not_avaliable_dialog_title));
        setMessage(context.getResources().getString(R.string.notifications_group_matching_not_avaliable_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
    }
}
