/*
 * Builds a one-button notice for missing fields on the change-password form, from the
 * changepassword_required_fields strings. OK has no listener, and the type value is 3.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class EnterPasswordChangePasswordDialog extends BaseDialog {

    public EnterPasswordChangePasswordDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.changepassword_required_fields_dialog_title));
        setMessage(context.getResources().getString(R.string.changepassword_required_fields_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(3);
    }
}
