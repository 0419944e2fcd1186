/*
 * Wraps the already-changed account type dialog so that callers get an AlertDialog from build,
 * which just returns the inherited create.
 */
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.dialog.ChangeAccountTypeAlreadyDialog;

/**
 * The account is already an email account: co.solsatra.dialog.ChangeAccountTypeAlreadyDialog, built by the caller.
 */
public class AccountTypeChangeUnavailableDialog extends ChangeAccountTypeAlreadyDialog {

    public AccountTypeChangeUnavailableDialog(Context context) {
        super(context);
    }

    public AlertDialog build() {
        return create();
    }
}
