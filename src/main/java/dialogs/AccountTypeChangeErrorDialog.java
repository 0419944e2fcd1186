/*
 * Wraps the account type change error dialog so that callers get an AlertDialog from build, which
 * just returns the inherited create.
 */
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.dialog.ChangeAccountTypeErrorDialog;

/**
 * The account type change failed: co.solsatra.dialog.ChangeAccountTypeErrorDialog, built by the caller.
 */
public class AccountTypeChangeErrorDialog extends ChangeAccountTypeErrorDialog {

    public AccountTypeChangeErrorDialog(Context context) {
        super(context);
    }

    public AlertDialog build() {
        return create();
    }
}
