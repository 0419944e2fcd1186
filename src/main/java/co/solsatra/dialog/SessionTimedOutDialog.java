package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

/**
 * Shows a dialog that tells the user, that the session is timed out
 */
public class SessionTimedOutDialog extends BaseDialog
{
    public SessionTimedOutDialog(Context context, DialogInterface.OnClickListener listener)
    {
        super(context);

        //Create dialog
        setTitle(context.getResources().getString(R.string.main_session_invalid_title));
        setMessage(context.getResources().getString(R.string.main_session_invalid_text));
        setPositiveButton(context.getResources().getString(R.string.general_next), listener);
        // The dialog cannot be dismissed by back or an outside tap, so the user has to go through
        // the Next button and its listener.
        setCancelable(false);
        // Type 6 is used only here among these dialogs.
        setDialogType(6);
    }
}
