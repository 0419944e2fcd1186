/*
 * Builds a one-button notice, from the create_matching_required_fields strings, saying that
 * required fields of the new match are missing. The single OK button has no listener, so pressing
 * it runs no caller code.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class CreateMatchRequiredFieldsDialog extends BaseDialog {


    public CreateMatchRequiredFieldsDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.create_matching_required_fields_dialog_title));
        setMessage(context.getResources().getString(R.string.create_matching_required_fields_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(3);
    }
}
