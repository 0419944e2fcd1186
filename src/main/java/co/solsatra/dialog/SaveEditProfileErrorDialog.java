package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

/**
 * Displays a dialog with error message, that an error have been occurred while saving profile data to the database.
 */
public class SaveEditProfileErrorDialog extends BaseDialog
{
    public SaveEditProfileErrorDialog(Context context)
    {
        super(context);

        //Create dialog
        setTitle(context.getResources().getString(R.string.editprofile_error_dialog_title));
        setMessage(context.getResources().getString(R.string.editprofile_error_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        // The OK button has no listener, so tapping it only closes the dialog. Dialog type 2 is
        // the value shared by the send and save error dialogs.
        setDialogType(2);
    }
}
