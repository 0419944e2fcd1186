/*
 * Builds the confirmation shown after a single match with selectedUser is created. The message
 * names the user through BaseActivity.stringFormatter, so selectedUser must not be null.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.User;

public class CreateSingleMatchSuccessfullyDialog extends BaseDialog {

    public CreateSingleMatchSuccessfullyDialog(Context context, User selectedUser, DialogInterface.OnClickListener createSingleMatchSuccessfullyOnClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.create_matching_single_created_alert_title));
        setMessage(BaseActivity.stringFormatter(context.getResources().getString(R.string.create_matching_single_created_alert_text), selectedUser.getName()));
        setPositiveButton(context.getResources().getString(R.string.general_next), createSingleMatchSuccessfullyOnClickListener);

        // The dialog is marked not cancelable and Next is its only button, so the caller's
        // createSingleMatchSuccessfullyOnClickListener is the intended way onward.
        setCancelable(false);
        setDialogType(1);
    }
}
