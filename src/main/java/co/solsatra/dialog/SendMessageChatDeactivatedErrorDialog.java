package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

/**
 * Displays a dialog with error message, that the send message chat with this user is deactivated
 */
public class SendMessageChatDeactivatedErrorDialog extends BaseDialog
{
    public SendMessageChatDeactivatedErrorDialog(Context context)
    {
        super(context);

        //Create dialog
        setTitle(context.getResources().getString(R.string.messages_send_error_dialog_chat_deactivated_title));
        setMessage(context.getResources().getString(R.string.messages_send_error_dialog_chat_deactivated_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        // The OK button has no listener and only closes the dialog. Type 2 matches the other send
        // message error dialogs in this package.
        setDialogType(2);
    }
}
