/*
 * Builds the delete-account choice with three buttons. The positive button calls
 * deleteDirectlyOnClickListener, the negative button calls
 * beginingStartingFiveDaysWaitingOnClickListener, and the neutral Cancel has no listener. The two
 * listeners are separate paths, and what each one does is decided entirely by the caller.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class DeleteAccountDialog extends BaseDialog {

    public DeleteAccountDialog(Context context, DialogInterface.OnClickListener deleteDirectlyOnClickListener, DialogInterface.OnClickListener beginingStartingFiveDaysWaitingOnClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.settings_delete_account_dialog_title));
        setMessage(context.getResources().getString(R.string.settings_delete_account_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.settings_delete_account_warning_delete_now), deleteDirectlyOnClickListener);
        // The label comes from the logout-now string; the work behind this button is whatever the
        // second listener does.
        setNegativeButton(context.getResources().getString(R.string.settings_delete_account_warning_logout_now), beginingStartingFiveDaysWaitingOnClickListener);
        setNeutralButton(context.getResources().getString(R.string.general_cancel), null);

        // Type value 6 is used by no other dialog in this package.
        setDialogType(6);
    }
}
