/*
 * Asks the user to confirm logging out. The positive button runs the caller's logoutListener, and
 * the cancel button carries no listener, so cancelling runs no app code. Dialog type 3 is passed
 * to BaseDialog.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class LogoutDialog extends BaseDialog {


    public LogoutDialog(Context context, DialogInterface.OnClickListener logoutListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.settings_logout_dialog_title));
        setMessage(context.getResources().getString(R.string.settings_logout_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.settings_logout_dialog_now), logoutListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);

        setDialogType(3);
    }


}
