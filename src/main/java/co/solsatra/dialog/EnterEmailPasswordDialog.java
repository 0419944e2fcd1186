/*
 * Builds a one-button notice for missing login fields, from the login_required_fields strings. OK
 * has no listener, so the dialog only informs the user, and the type value is 3.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class EnterEmailPasswordDialog extends BaseDialog {

    public EnterEmailPasswordDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.login_required_fields_dialog_title));
        setMessage(context.getResources().getString(R.string.login_required_fields_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(3);
    }
}
