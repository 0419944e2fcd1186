/*
 * Builds a BaseDialog confirming a reset of email settings, with a reset button running the
 * caller's listener, Cancel and dialog type 3.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class ResetEmailSettingsDialog extends BaseDialog {

    public ResetEmailSettingsDialog(Context context, DialogInterface.OnClickListener onResetClicked){

        super(context);

        setTitle(context.getResources().getString(R.string.settings_email_reset_dialog_title));
        setMessage(context.getResources().getString(R.string.settings_email_reset_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.settings_email_reset_dialog_reset), onResetClicked);
        // Cancel passes null, so only the reset button reaches caller code.
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
        setDialogType(3);

    }


}
