/*
 * Shows the report-error title and message from resources with dialog type 2 and an OK button
 * whose null listener makes it only close the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class MatchingReportErrorDialog extends BaseDialog {
    public MatchingReportErrorDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.matching_dialog_report_error_title));
        setMessage(context.getResources().getString(R.string.matching_dialog_report_error_text));

        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(2);
    }
}
