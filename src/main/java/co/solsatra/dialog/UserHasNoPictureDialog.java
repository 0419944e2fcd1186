/*
 * Prompts a user who has no profile picture to choose one. The choose button runs the caller's
 * listener, the later button has no listener, and dialog type 3 is passed to the base class.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class UserHasNoPictureDialog extends BaseDialog {

    public UserHasNoPictureDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        super(context);
        setTitle(context.getResources().getString(R.string.main_no_profile_picture_dialog_title));
        setMessage(context.getResources().getString(R.string.main_no_profile_picture_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.main_no_profile_picture_dialog_choose), onClickListener);
        setNegativeButton(context.getResources().getString(R.string.main_no_profile_picture_dialog_later), null);
        setDialogType(3);
    }

}
