/*
 * Suggests choosing more profile pictures. The choose button runs the caller's listener, while the
 * later button only closes the dialog and leaves the choice for another time.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class OnlyOneProfilepictureChoosedDialog extends BaseDialog {
    public OnlyOneProfilepictureChoosedDialog(Context context, final DialogInterface.OnClickListener onClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.main_more_profiles_dialog_title));
        setMessage(context.getResources().getString(R.string.main_more_profiles_dialog_text));

        setPositiveButton(context.getResources().getString(R.string.main_more_profiles_dialog_choose), onClickListener);

        setNegativeButton(context.getResources().getString(R.string.main_more_profiles_dialog_later), null);

        setDialogType(3);
    }
}
