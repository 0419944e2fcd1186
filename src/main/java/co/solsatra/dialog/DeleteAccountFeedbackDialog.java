/*
 * Builds the dialog shown after an account deletion succeeds, offering to give feedback or to
 * decline. Positive calls feedbackOnClickListener and negative calls logoutOnClickListener, so
 * both buttons hand control to the caller.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class DeleteAccountFeedbackDialog extends BaseDialog {

    public DeleteAccountFeedbackDialog(Context context, DialogInterface.OnClickListener feedbackOnClickListener, DialogInterface.OnClickListener logoutOnClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.settings_delete_account_success_dialog_title));
        setMessage(context.getResources().getString(R.string.settings_delete_account_success_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.settings_delete_account_success_dialog_feedback), feedbackOnClickListener);
        setNegativeButton(context.getResources().getString(R.string.settings_delete_account_success_dialog_no), logoutOnClickListener);

        // Type value 1 is shared with other success dialogs, such as
        // EditProfileSuccessfullyDialog.
        setDialogType(1);
    }
}
