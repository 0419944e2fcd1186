/*
 * Builds a prompt offering to save the match date to a calendar. The yes button calls
 * writeCalenderEventOnClickListener, which has to do the actual calendar write, while Cancel has
 * no listener. Type value 3 is set after the buttons.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class ExportMatchDateToCalenderDialog extends BaseDialog {

    public ExportMatchDateToCalenderDialog(Context context, DialogInterface.OnClickListener writeCalenderEventOnClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.matching_save_to_calendar_alert_title));
        setMessage(context.getResources().getString(R.string.matching_save_to_calendar_alert_text));
        setPositiveButton(context.getResources().getString(R.string.matching_save_to_calendar_alert_yes), writeCalenderEventOnClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
        setDialogType(3);
    }
}
