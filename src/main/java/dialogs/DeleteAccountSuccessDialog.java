/*
 * Adapts the account-deleted notice to callers that want an AlertDialog; the feedback and logout
 * listeners reach DeleteAccountFeedbackDialog in that order, and build() returns its create()
 * result.
 */
package dialogs;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import co.solsatra.dialog.DeleteAccountFeedbackDialog;

/**
 * Shown once the account is deleted (feedback, or log out): co.solsatra.dialog.DeleteAccountFeedbackDialog, built by the caller.
 */
public class DeleteAccountSuccessDialog extends DeleteAccountFeedbackDialog {

    public DeleteAccountSuccessDialog(Context context, DialogInterface.OnClickListener feedbackListener, DialogInterface.OnClickListener logoutListener) {
        super(context, feedbackListener, logoutListener);
    }

    public AlertDialog build() {
        return create();
    }
}
