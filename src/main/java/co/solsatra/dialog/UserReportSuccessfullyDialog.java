/*
 * Confirms that a user report was sent. OK is given no listener, and dialog type 1 is passed to
 * the base class.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class UserReportSuccessfullyDialog extends BaseDialog {

    public UserReportSuccessfullyDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        super(context);
        setTitle(context.getResources().getString(R.string.user_dialog_report_successful_title));
        setMessage(context.getResources().getString(R.string.user_dialog_report_successful_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        setDialogType(1);
    }
}
