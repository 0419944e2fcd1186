/*
 * Builds an error dialog from fixed title and message strings, with a single OK button that only
 * closes it; the error type supplies the matching icon and header color.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class AlreadySendMessageUnlockingFavoredErrorDialog extends BaseDialog {

    public AlreadySendMessageUnlockingFavoredErrorDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.general_error));
        setMessage(context.getResources().getString(R.string.unlock_user_favored_already_sent_message_error_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(ALERT_TYPE_ERROR);
    }
}
