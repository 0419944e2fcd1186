/*
 * Adapts the email change confirmation to callers that want an AlertDialog: the constructor hands
 * the context and yes listener to the superclass unchanged, and build() returns its create()
 * result.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.dialog.ChangeEmailDialog;

/**
 * The email change confirmation: co.solsatra.dialog.ChangeEmailDialog, built by the caller.
 */
public class ChangeEmailConfirmDialog extends ChangeEmailDialog {

    public ChangeEmailConfirmDialog(Context context, DialogInterface.OnClickListener onYesClickListener) {
        super(context, onYesClickListener);
    }

    public AlertDialog build() {
        return create();
    }
}
