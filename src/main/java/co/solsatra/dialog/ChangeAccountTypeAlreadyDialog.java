/*
 * Builds an info dialog from fixed title and text strings; its only button, OK, sits in the
 * negative slot and only closes the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class ChangeAccountTypeAlreadyDialog extends BaseDialog {

    public ChangeAccountTypeAlreadyDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.settings_already_email_account_dialog_title));
        setMessage(context.getResources().getString(R.string.settings_already_email_account_dialog_text));
        setNegativeButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(ALERT_TYPE_INFO);
    }
}
