/*
 * Reports a missing profile picture with two buttons. OK only closes the dialog, while the
 * negative button runs the caller's listener; that button reuses the picture-choosing label from
 * the edit-pictures resources.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class NoProfilePictureErrorDialog extends BaseDialog {
    public NoProfilePictureErrorDialog(final Context context, final DialogInterface.OnClickListener onClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.main_no_profile_picture_error_dialog_title));
        setMessage(context.getResources().getString(R.string.main_no_profile_picture_error_dialog_text));

        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setNegativeButton(context.getResources().getString(R.string.editpictures_no_pictures_dialog_choose), onClickListener);

        setDialogType(3);
    }
}
