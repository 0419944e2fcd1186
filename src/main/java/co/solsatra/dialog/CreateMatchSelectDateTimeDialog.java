/*
 * Builds a one-button notice whose title and text come from the create_matching_fields_incomplete
 * alert strings. Its OK button has no listener, so no caller code runs when it is pressed.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class CreateMatchSelectDateTimeDialog extends BaseDialog {

    public CreateMatchSelectDateTimeDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.create_matching_fields_incomplete_alert_title));
        setMessage(context.getResources().getString(R.string.create_matching_fields_incomplete_alert_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(3);
    }
}
