/*
 * Builds the success-styled notice for a chosen city: the city name goes into the title through
 * the shared formatter, and the only button, Next, runs the caller's listener.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.BaseActivity;
import co.solsatra.R;

public class ChangeCurrentCityDialog extends BaseDialog {

    public ChangeCurrentCityDialog(Context context, String cityName, DialogInterface.OnClickListener nextClickListener) {
        super(context);

        String message = BaseActivity.stringFormatter(context.getResources().getString(R.string.choose_city_selected_alert_title), cityName);

        setTitle(message);
        setMessage(context.getResources().getString(R.string.choose_city_selected_alert_text));
        setPositiveButton(context.getResources().getString(R.string.general_next), nextClickListener);
        setDialogType(ALERT_TYPE_SUCCESS);
    }
}
