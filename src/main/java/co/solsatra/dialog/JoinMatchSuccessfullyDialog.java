/*
 * Tells the user that the last user has joined, with a single OK button that carries no listener.
 * The dialog is set non-cancelable and passes type 1 to BaseDialog.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class JoinMatchSuccessfullyDialog extends BaseDialog {


    public JoinMatchSuccessfullyDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.matching_last_user_joined_alert_title));
        setMessage(context.getResources().getString(R.string.matching_last_user_joined_alert_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setCancelable(false);

        setDialogType(1);
    }


}
