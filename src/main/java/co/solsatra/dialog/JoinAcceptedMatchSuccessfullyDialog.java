/*
 * Builds a non-cancelable alert confirming that the user joined a matching, with an OK button that
 * only closes it, and passes type 1 to BaseDialog's setDialogType.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class JoinAcceptedMatchSuccessfullyDialog extends BaseDialog {

    public JoinAcceptedMatchSuccessfullyDialog(Context context) {
        super(context);
        // title
        setTitle(context.getResources().getString(R.string.matching_joined_alert_title));
        // text
        setMessage(context.getResources().getString(R.string.matching_joined_alert_text));
        // buttons
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        // cancelable
        setCancelable(false);
        // dialog type
        setDialogType(1);
    }
}
