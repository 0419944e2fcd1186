/*
 * Wraps the account type success dialog so that callers get an AlertDialog from build, which just
 * returns the inherited create.
 */
package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.dialog.ChangeAccountTypeSuccessfullyDialog;

/**
 * The account type was changed: co.solsatra.dialog.ChangeAccountTypeSuccessfullyDialog, built by the caller.
 */
public class AccountTypeChangedDialog extends ChangeAccountTypeSuccessfullyDialog {

    public AccountTypeChangedDialog(Context context) {
        super(context);
    }

    public AlertDialog build() {
        return create();
    }
}
