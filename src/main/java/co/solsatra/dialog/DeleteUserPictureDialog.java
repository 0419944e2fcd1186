/*
 * Builds a confirmation before deleting a profile picture. The remove button forwards to
 * deleteImageOnClickListener and Cancel carries no listener, so the picture is kept unless the
 * caller's listener acts. Type value 3 is set last.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class DeleteUserPictureDialog extends BaseDialog {

    public DeleteUserPictureDialog(Context context, DialogInterface.OnClickListener deleteImageOnClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.editpictures_delete_dialog_title));
        setMessage(context.getResources().getString(R.string.editpictures_delete_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.editpictures_delete_dialog_remove), deleteImageOnClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);

        setDialogType(3);
    }
}
