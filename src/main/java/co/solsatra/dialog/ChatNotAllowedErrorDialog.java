/*
 * Builds an error-styled dialog from the chat-not-allowed strings, with a single OK button that
 * only closes it.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class ChatNotAllowedErrorDialog extends BaseDialog {

    public ChatNotAllowedErrorDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.user_chat_not_allowed_dialog_title));
        setMessage(context.getResources().getString(R.string.user_chat_not_allowed_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(ALERT_TYPE_ERROR);
    }
}
