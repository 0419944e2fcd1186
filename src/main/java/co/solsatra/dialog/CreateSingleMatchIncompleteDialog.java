/*
 * Builds a one-button notice that the single-match form is incomplete, using the
 * create_matching_single_fields_incomplete strings. OK has no listener, and type value 3 is the
 * same as for the other incomplete-form notices.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class CreateSingleMatchIncompleteDialog extends BaseDialog {


    public CreateSingleMatchIncompleteDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.create_matching_single_fields_incomplete_alert_title));
        setMessage(context.getResources().getString(R.string.create_matching_single_fields_incomplete_alert_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(3);
    }
}
