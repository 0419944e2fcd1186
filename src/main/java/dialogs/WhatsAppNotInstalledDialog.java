/*
 * Adapts WhatsappNotInstalledDialog to callers that want an AlertDialog; the constructor passes
 * only the context, and build() returns the superclass's create() result.
 */
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.dialog.WhatsappNotInstalledDialog;

/**
 * WhatsApp is not installed: co.solsatra.dialog.WhatsappNotInstalledDialog, built by the caller.
 */
public class WhatsAppNotInstalledDialog extends WhatsappNotInstalledDialog {

    public WhatsAppNotInstalledDialog(Context context) {
        super(context);
    }

    public AlertDialog build() {
        return create();
    }
}
