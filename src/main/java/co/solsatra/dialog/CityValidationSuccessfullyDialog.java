/*
 * Builds a non-cancelable confirmation whose title is the selected-city string formatted with
 * cityName through BaseActivity.stringFormatter. Its only button, next, runs the caller's
 * listener. It passes dialog type 1 to BaseDialog, and nothing appears until the caller shows it.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.BaseActivity;
import co.solsatra.R;

public class CityValidationSuccessfullyDialog extends BaseDialog {

    public CityValidationSuccessfullyDialog(Context context, String cityName, DialogInterface.OnClickListener yesOnclickListener) {
        super(context);
        setTitle(BaseActivity.stringFormatter(context.getResources().getString(R.string.choose_city_selected_alert_title), cityName));
        setMessage(context.getResources().getString(R.string.choose_city_selected_alert_text));
        setPositiveButton(context.getResources().getString(R.string.general_next), yesOnclickListener);
        setCancelable(false);
        setDialogType(1);
    }

}
