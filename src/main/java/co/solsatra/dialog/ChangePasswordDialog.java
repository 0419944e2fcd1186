/*
 * Builds the info-styled confirmation for a password change; the change button runs the caller's
 * listener, and cancel has no listener, so it only closes the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class ChangePasswordDialog extends BaseDialog {

    public ChangePasswordDialog(Context context, DialogInterface.OnClickListener onYesClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.changepassword_change_password_sure_dialog_title));
        setMessage(context.getResources().getString(R.string.changepassword_change_password_sure_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.changepassword_change_password_sure_dialog_change), onYesClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
        setDialogType(ALERT_TYPE_INFO);
    }
}
