/*
 * Builds a BaseDialog from the register password-mismatch title and text, with a single OK button
 * and dialog type 2.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class PasswordsNotEqualDialog extends BaseDialog {

    public PasswordsNotEqualDialog(Context context){

        super(context);

        setTitle(context.getResources().getString(R.string.register_passwords_dont_match_dialog_title));
        setMessage(context.getResources().getString(R.string.register_passwords_dont_match_dialog_text));
        // OK gets a null listener, so no caller code runs when it is pressed.
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(2);

    }

}
