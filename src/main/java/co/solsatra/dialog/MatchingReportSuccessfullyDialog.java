/*
 * Confirms that a matching report went through, using resource texts, dialog type 1 and an OK
 * button without a listener, so pressing it simply closes the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class MatchingReportSuccessfullyDialog extends BaseDialog {
    public MatchingReportSuccessfullyDialog(Context context, final DialogInterface.OnClickListener onClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.matching_dialog_report_successful_title));
        setMessage(context.getResources().getString(R.string.matching_dialog_report_successful_text));

        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(1);
    }
}
