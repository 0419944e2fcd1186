package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

/**
 * Displays a dialog with error message, that the users profile is not complete
 */
public class SendMessageProfileNotCompleteErrorDialog extends BaseDialog
{
    public SendMessageProfileNotCompleteErrorDialog(Context context)
    {
        super(context);

        //Create dialog
        setTitle(context.getResources().getString(R.string.messages_send_error_dialog_profile_not_complete_title));
        setMessage(context.getResources().getString(R.string.messages_send_error_dialog_profile_not_complete_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        // The OK button has no listener and only closes the dialog. Type 2 matches the other send
        // message error dialogs shown here.
        setDialogType(2);
    }
}
