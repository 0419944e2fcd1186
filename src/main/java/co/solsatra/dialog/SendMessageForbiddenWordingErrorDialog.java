package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

/**
 * Displays a dialog with error message, that the message text contains words that are not allowed
 */
public class SendMessageForbiddenWordingErrorDialog extends BaseDialog
{
    public SendMessageForbiddenWordingErrorDialog(Context context)
    {
        super(context);

        //Create dialog
        setTitle(context.getResources().getString(R.string.messages_send_error_dialog_forbidden_wording_title));
        setMessage(context.getResources().getString(R.string.messages_send_error_dialog_forbidden_wording_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        // The OK button has no listener, so nothing is done beyond closing. Type 2 matches the
        // other send message error dialogs in this package.
        setDialogType(2);
    }
}
