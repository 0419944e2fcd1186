/*
 * Adapts the delete-account confirmation to callers that want an AlertDialog; both listeners go to
 * DeleteAccountDialog in the order delete, then logout, and build() returns its create() result.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.dialog.DeleteAccountDialog;

/**
 * The delete-account confirmation (delete now, or log out): co.solsatra.dialog.DeleteAccountDialog, built by the caller.
 */
public class DeleteAccountConfirmDialog extends DeleteAccountDialog {

    public DeleteAccountConfirmDialog(Context context, DialogInterface.OnClickListener deleteListener, DialogInterface.OnClickListener logoutListener) {
        super(context, deleteListener, logoutListener);
    }

    public AlertDialog build() {
        return create();
    }
}
