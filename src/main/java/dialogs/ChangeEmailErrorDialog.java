/*
 * Adapts the email change error to callers that want an AlertDialog; only the context is passed
 * on, and build() returns the superclass's create() result.
 */
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The email change failed: co.solsatra.dialog.ChangeEmailErrorDialog, built by the caller.
 */
public class ChangeEmailErrorDialog extends co.solsatra.dialog.ChangeEmailErrorDialog {

    public ChangeEmailErrorDialog(Context context) {
        super(context);
    }

    public AlertDialog build() {
        return create();
    }
}
