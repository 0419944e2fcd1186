/*
 * Reports that sending a user report failed, with an OK button that has no listener and dialog
 * type 2.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class UserReportErrorDialog extends BaseDialog {

    public UserReportErrorDialog(Context context) {
        super(context);
        setTitle(context.getResources().getString(R.string.user_dialog_report_error_title));
        setMessage(context.getResources().getString(R.string.user_dialog_report_error_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(2);
    }
}
