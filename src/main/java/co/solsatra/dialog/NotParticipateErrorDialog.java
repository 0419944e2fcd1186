/*
 * Shows the not-attending title and message from resources with a single OK button that has no
 * listener, so pressing it only closes the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class NotParticipateErrorDialog extends BaseDialog {
    public NotParticipateErrorDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.matching_not_attending_alert_title));
        setMessage(context.getResources().getString(R.string.matching_not_attending_alert_text));

        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(3);
    }
}
