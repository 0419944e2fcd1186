/*
 * Builds an alert reporting that the current GPS location could not be found, with an OK button
 * that only closes it, and passes type 2 to BaseDialog's setDialogType.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class GetCurrentLocationErrorDialog extends BaseDialog {

    public GetCurrentLocationErrorDialog(Context context) {
        super(context);
        // title
        setTitle(context.getResources().getString(R.string.choose_city_gps_error_alert_title));
        // text
        setMessage(context.getResources().getString(R.string.choose_city_gps_error_alert_text));
        // buttons
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        // dialog type
        setDialogType(2);
    }
}
