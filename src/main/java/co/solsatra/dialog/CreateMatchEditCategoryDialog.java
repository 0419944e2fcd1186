/*
 * Builds a cancelable prompt about editing the match category: cancel only closes it, and edit
 * runs the caller's listener. It passes dialog type 3 to BaseDialog, like the other two-choice
 * prompt in this package, and appears only when the caller shows it.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class CreateMatchEditCategoryDialog extends BaseDialog {

    public CreateMatchEditCategoryDialog(Context context, DialogInterface.OnClickListener yesOnclickListener) {
        super(context);
        setTitle(context.getResources().getString(R.string.create_matching_edit_category_dialog_title));
        setMessage(context.getResources().getString(R.string.create_matching_edit_category_dialog_text));
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);

        setPositiveButton(context.getResources().getString(R.string.general_edit), yesOnclickListener);

        setDialogType(3);
    }

}
