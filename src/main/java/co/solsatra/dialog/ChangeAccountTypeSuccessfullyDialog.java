/*
 * Builds the success notice for a completed account type change, with fixed strings and a single
 * OK button, placed in the negative slot, that only closes it.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class ChangeAccountTypeSuccessfullyDialog extends BaseDialog {

    public ChangeAccountTypeSuccessfullyDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.settings_change_account_type_success_dialog_title));
        setMessage(context.getResources().getString(R.string.settings_change_account_type_success_dialog_text));
        setNegativeButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(ALERT_TYPE_SUCCESS);
    }
}
