/*
 * Builds a one-button notice for an invalid email during registration, from the
 * register_invalid_email strings. OK has no listener, and type value 3 is set last.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class EmailNotValidDialog extends BaseDialog {

    public EmailNotValidDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.register_invalid_email_dialog_title));
        setMessage(context.getResources().getString(R.string.register_invalid_email_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(3);
    }
}
