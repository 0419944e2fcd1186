/*
 * Builds, but does not show, an alert saying the chosen city has no partners. The suggest button
 * runs the caller's listener, and the OK button only closes the alert. setCancelable(false) blocks
 * back press and outside taps, so one of the two buttons must be pressed. The caller must call
 * show().
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class CityValidationErrorDialog extends MaterialAlertDialogBuilder {

    public CityValidationErrorDialog(Context context, DialogInterface.OnClickListener yesOnclickListener) {
        super(context);
        setTitle(context.getResources().getString(R.string.choose_city_no_partners_alert_title));
        setMessage(context.getResources().getString(R.string.choose_city_no_partners_alert_text));
        setPositiveButton(context.getResources().getString(R.string.choose_city_no_partners_alert_suggest), yesOnclickListener);
        setNegativeButton(context.getResources().getString(R.string.general_ok), null);
        setCancelable(false);
    }

}
