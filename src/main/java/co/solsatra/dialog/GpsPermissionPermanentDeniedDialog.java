/*
 * Builds a non-cancelable alert saying that location permission is denied for good, with a
 * permit-access button that runs listener and a Cancel button that has no listener.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class GpsPermissionPermanentDeniedDialog extends MaterialAlertDialogBuilder {

    public GpsPermissionPermanentDeniedDialog(Context context, DialogInterface.OnClickListener listener) {
        super(context);
        // title
        setTitle(context.getResources().getString(R.string.choose_city_no_gps_alert_title_android));
        // text
        setMessage(context.getResources().getString(R.string.choose_city_no_gps_alert_text_android));
        // buttons
        setPositiveButton(context.getResources().getString(R.string.choose_city_no_gps_alert_permit_access_android), listener);
        // Because setCancelable(false) follows, Cancel is the only way to close the dialog without
        // running listener.
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
        // cancelable
        setCancelable(false);
    }
}
