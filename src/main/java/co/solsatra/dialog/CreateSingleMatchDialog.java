/*
 * Builds a confirmation dialog asking whether to request a single match with selectedUser, naming
 * that user in both the title and the message. It extends MaterialAlertDialogBuilder directly
 * rather than BaseDialog, so no dialog type is set, and its Cancel button, with a null listener,
 * simply dismisses.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.User;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class CreateSingleMatchDialog extends MaterialAlertDialogBuilder {

    public CreateSingleMatchDialog(Context context, User selectedUser, DialogInterface.OnClickListener createSingleMatchOnClickListener) {
        super(context);

        // selectedUser must be non-null, because getName is called on it here and again for the
        // message. The name is inserted into each resource string through
        // BaseActivity.stringFormatter.
        setTitle(BaseActivity.stringFormatter(context.getResources().getString(R.string.user_dialog_request_single_matching_title), selectedUser.getName()));
        setMessage(BaseActivity.stringFormatter(context.getResources().getString(R.string.user_dialog_request_single_matching_text), selectedUser.getName()));
        setPositiveButton(context.getResources().getString(R.string.user_dialog_request_single_matching_ok), createSingleMatchOnClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
    }
}
