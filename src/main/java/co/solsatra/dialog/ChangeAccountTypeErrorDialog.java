/*
 * Builds the error dialog shown when changing the account type fails; its only button, OK, is in
 * the negative slot and only closes the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class ChangeAccountTypeErrorDialog extends BaseDialog {

    public ChangeAccountTypeErrorDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.settings_change_account_type_error_dialog_title));
        setMessage(context.getResources().getString(R.string.settings_change_account_type_error_dialog_text));
        setNegativeButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(ALERT_TYPE_ERROR);
    }
}
