/*
 * Announces a newer app version. The update button runs the caller's listener, while Cancel only
 * closes the dialog, so any update action lives entirely in that listener.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class NewAppVersionAvailableDialog extends BaseDialog {
    public NewAppVersionAvailableDialog(Context context, final DialogInterface.OnClickListener onClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.main_no_latest_version_dialog_title));
        setMessage(context.getResources().getString(R.string.main_no_latest_version_dialog_text));

        setPositiveButton(context.getResources().getString(R.string.main_no_latest_version_dialog_update), onClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);

        setDialogType(3);
    }
}
