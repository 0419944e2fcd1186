/*
 * Builds the error dialog for creating a match beyond its user limit, using the
 * create_matching_max_users strings. Like CreateMatchErrorDialog, it pairs an OK button without a
 * listener with a contact-support button that calls the caller's listener, and it uses type value
 * 2.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class CreateMatchMaxUserErrorDialog extends BaseDialog {

    public CreateMatchMaxUserErrorDialog(Context context, DialogInterface.OnClickListener contactSupportOnClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.create_matching_max_users_error_dialog_title));
        setMessage(context.getResources().getString(R.string.create_matching_max_users_error_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setNegativeButton(context.getResources().getString(R.string.matching_error_contact_support), contactSupportOnClickListener);

        setDialogType(2);
    }
}
