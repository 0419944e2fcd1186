/*
 * Shows the general error title with the already-requested-invite message and one OK button
 * without a listener. JoinErrorDialog shows the same message for code 450, but under its own
 * title.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class MatchAlreadyRequestedDialog extends BaseDialog {


    public MatchAlreadyRequestedDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.general_error));
        setMessage(context.getResources().getString(R.string.matching_error_already_requested_invite));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(2);
    }


}
