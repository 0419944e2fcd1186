package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;
import co.solsatra.endpoint.Objects.User;

/**
 * Shows a dialog, that allows the user to choose, if let the matched user a single matching request or start a chat
 */
public class StartChatDialog extends BaseDialog
{
    /**
     * user and its colour palette must not be null; the picture is optional.
     */
    public StartChatDialog(Context context, User user, DialogInterface.OnClickListener chatListener, DialogInterface.OnClickListener requestListener)
    {
        super(context);

        //Create dialog
        setTitle(context.getResources().getString(R.string.user_chat_single_date_instead_dialog_title));
        setMessage(context.getResources().getString(R.string.user_chat_single_date_instead_dialog_text));
        // Positive is the request and negative is the chat. Swapping the listener order would swap
        // the actions.
        setPositiveButton(context.getResources().getString(R.string.user_chat_single_date_instead_dialog_request), requestListener);
        setNegativeButton(context.getResources().getString(R.string.user_chat_single_date_instead_dialog_chat), chatListener);
        // The neutral Cancel has no listener and only closes.
        setNeutralButton(context.getResources().getString(R.string.general_cancel), null);
        if (user.getPicture() != null) setPictureUrl(user.getPicture().getUrlSmallSquare());
        setBackgroundColor(user.getColorPalette().getPrimaryColor());
        setDialogType(-1);
    }
}
