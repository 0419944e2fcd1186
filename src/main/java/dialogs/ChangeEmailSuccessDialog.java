/*
 * Adapts the email changed notice to callers that want an AlertDialog; the dismiss listener goes
 * unchanged to ChangeEmailSuccessfullyDialog, and build() returns that superclass's create()
 * result.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.dialog.ChangeEmailSuccessfullyDialog;

/**
 * The email was changed: co.solsatra.dialog.ChangeEmailSuccessfullyDialog, built by the caller.
 */
public class ChangeEmailSuccessDialog extends ChangeEmailSuccessfullyDialog {

    public ChangeEmailSuccessDialog(Context context, DialogInterface.OnClickListener dismissListener) {
        super(context, dismissListener);
    }

    public AlertDialog build() {
        return create();
    }
}
