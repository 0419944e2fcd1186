/*
 * Asks for confirmation while there are unsaved changes. Yes runs the caller's listener and Cancel
 * has none, so everything that should happen after confirming must be in that listener.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class UnsavedChangesDialog extends BaseDialog {

    public UnsavedChangesDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        super(context);
        setTitle(context.getResources().getString(R.string.prioritize_unsaved_changes_dialog_title));
        setMessage(context.getResources().getString(R.string.prioritize_unsaved_changes_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_yes), onClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
        setDialogType(6);
    }
}
