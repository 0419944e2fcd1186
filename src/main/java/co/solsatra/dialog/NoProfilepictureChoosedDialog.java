/*
 * Warns that no profile picture was chosen and lets the user go on or pick one. The positive next
 * button runs the first listener and the negative choose button runs the second, so argument order
 * decides which action each button triggers.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class NoProfilepictureChoosedDialog extends BaseDialog {
    public NoProfilepictureChoosedDialog(final Context context, final DialogInterface.OnClickListener onClickListener, final DialogInterface.OnClickListener onDefaultClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.editpictures_no_pictures_dialog_title));
        setMessage(context.getResources().getString(R.string.editpictures_no_pictures_dialog_text));

        setPositiveButton(context.getResources().getString(R.string.editpictures_no_pictures_dialog_next), onClickListener);
        setNegativeButton(context.getResources().getString(R.string.editpictures_no_pictures_dialog_choose), onDefaultClickListener);

        setDialogType(3);
    }
}
