/*
 * Builds an info-styled dialog from the choose-city info strings, with a single OK button that
 * only closes it.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class ChooseCityInfoDialog extends BaseDialog {

    public ChooseCityInfoDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.choose_city_info_dialog_title));
        setMessage(context.getResources().getString(R.string.choose_city_info_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(ALERT_TYPE_INFO);
    }
}
