/*
 * Builds the success notice for a completed email change; its single OK button runs the listener
 * the caller passes, so the caller can react when the user confirms.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class ChangeEmailSuccessfullyDialog extends BaseDialog {

    public ChangeEmailSuccessfullyDialog(Context context, DialogInterface.OnClickListener dismissListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.changeemail_success_dialog_title));
        setMessage(context.getResources().getString(R.string.changeemail_success_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), dismissListener);
        setDialogType(ALERT_TYPE_SUCCESS);
    }
}
