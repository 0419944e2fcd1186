/*
 * Builds a dialog from the text-only chat strings; it uses the info style rather than the error
 * style, and its single OK button only closes it.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class ChatOnlyTextMessagesErrorDialog extends BaseDialog {

    public ChatOnlyTextMessagesErrorDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.chat_only_text_allowed_title));
        setMessage(context.getResources().getString(R.string.chat_only_text_allowed_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(ALERT_TYPE_INFO);
    }
}
