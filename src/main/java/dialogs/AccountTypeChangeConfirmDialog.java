/*
 * Adds a build method that returns the inherited create result, and passes the yes-click listener
 * unchanged to the parent constructor.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.dialog.ChangeAccountTypeDialog;

/**
 * The account type change confirmation: co.solsatra.dialog.ChangeAccountTypeDialog, built by the caller.
 */
public class AccountTypeChangeConfirmDialog extends ChangeAccountTypeDialog {

    public AccountTypeChangeConfirmDialog(Context context, DialogInterface.OnClickListener onYesClickListener) {
        super(context, onYesClickListener);
    }

    /**
     * build does not show the dialog; showing is left to the caller.
     */
    public AlertDialog build() {
        return create();
    }
}
