/*
 * Adapts LogoutDialog to callers that want an AlertDialog: the logout listener goes to the
 * superclass unchanged, and build() returns its create() result.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.dialog.LogoutDialog;

/**
 * The logout confirmation: co.solsatra.dialog.LogoutDialog, built by the caller.
 */
public class LogoutConfirmDialog extends LogoutDialog {

    public LogoutConfirmDialog(Context context, DialogInterface.OnClickListener logoutListener) {
        super(context, logoutListener);
    }

    public AlertDialog build() {
        return create();
    }
}
