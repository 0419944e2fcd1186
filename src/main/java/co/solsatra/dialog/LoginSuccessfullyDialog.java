/*
 * Greets a user after login. The title is the login_success_dialog_title text formatted with
 * user.getName() through BaseActivity.stringFormatter, and a single next button runs the caller's
 * nextListener. Dialog type 1 is passed to BaseDialog.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.objects.User;

public class LoginSuccessfullyDialog extends BaseDialog {


    public LoginSuccessfullyDialog(Context context, User user, DialogInterface.OnClickListener nextListener) {
        super(context);

        // user must be non-null, because getName is called on it directly.
        String userFirstName = BaseActivity.stringFormatter(context.getResources().getString(R.string.login_success_dialog_title), user.getName());
        setTitle(userFirstName);
        setMessage(context.getResources().getString(R.string.login_success_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_next), nextListener);

        setDialogType(1);
    }


}
