/*
 * Builds the notice shown after profile changes are saved. Its single OK button calls
 * changesSavedOnClickListener, which lets the caller continue once the user confirms. It uses type
 * value 1, like the other success dialogs.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class EditProfileSuccessfullyDialog extends BaseDialog {

    public EditProfileSuccessfullyDialog(Context context, DialogInterface.OnClickListener changesSavedOnClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.editprofile_success_dialog_title));
        setMessage(context.getResources().getString(R.string.editprofile_success_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), changesSavedOnClickListener);

        setDialogType(1);
    }
}
