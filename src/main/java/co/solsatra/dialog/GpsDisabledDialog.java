/*
 * Builds an alert asking the user to turn GPS on; the yes button runs listener and Cancel only
 * closes the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class GpsDisabledDialog extends BaseDialog {

    /**
     * Passes type 3 to BaseDialog's setDialogType; the dialog stays cancelable, so a back press
     * closes it without calling listener.
     */
    public GpsDisabledDialog(Context context, DialogInterface.OnClickListener listener) {
        super(context);
        // title
        setTitle(context.getResources().getString(R.string.choose_city_gps_disabled_alert_title));
        // text
        setMessage(context.getResources().getString(R.string.choose_city_gps_disabled_alert_text));
        // buttons
        setPositiveButton(context.getResources().getString(R.string.choose_city_gps_disabled_alert_yes), listener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
        // dialog type
        setDialogType(3);
    }


}
