/*
 * Builds a single-OK error alert using the matching error title and the blocked-by-user text. It
 * passes dialog type 2 to BaseDialog, the same value the other error dialog in this package uses.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class ConsumePurchaseErrorDialog extends BaseDialog {

    public ConsumePurchaseErrorDialog(Context context) {
        super(context);
        setTitle(context.getResources().getString(R.string.matching_error_alert_title));
        setMessage(context.getResources().getString(R.string.matching_error_blocked_by_user));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(2);
    }

}
