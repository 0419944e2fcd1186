/*
 * Builds the welcome dialog after a Facebook login succeeds, putting the user's name into the
 * title through BaseActivity.stringFormatter, so user must be non-null. Next is the only button
 * and hands control to loginSuccessfullOnClickListener, and the type value is 1.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.User;

public class FacebookLoginDialog extends BaseDialog {

    public FacebookLoginDialog(Context context, User user, DialogInterface.OnClickListener loginSuccessfullOnClickListener) {
        super(context);

        setTitle(BaseActivity.stringFormatter(context.getResources().getString(R.string.welcome_facebook_success_dialog_title), user.getName()));
        setMessage(context.getResources().getString(R.string.welcome_facebook_success_dialog_text));

        setPositiveButton(context.getResources().getString(R.string.general_next), loginSuccessfullOnClickListener);

        setDialogType(1);
    }
}
