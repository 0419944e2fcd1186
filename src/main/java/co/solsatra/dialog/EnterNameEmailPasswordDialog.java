/*
 * Builds a one-button notice for missing registration fields, from the register_required_fields
 * strings. The OK button has no listener, so no caller code runs, and type value 3 is set.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class EnterNameEmailPasswordDialog extends BaseDialog {

    public EnterNameEmailPasswordDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.register_required_fields_dialog_title));
        setMessage(context.getResources().getString(R.string.register_required_fields_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(3);
    }
}
