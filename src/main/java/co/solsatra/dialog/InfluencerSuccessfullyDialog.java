/*
 * Builds a non-cancelable alert confirming a redeemed influencer code. Its OK button runs listener
 * and is the only way for the user to close it, and it passes type 1 to BaseDialog's
 * setDialogType.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class InfluencerSuccessfullyDialog extends BaseDialog {

    public InfluencerSuccessfullyDialog(Context context, DialogInterface.OnClickListener listener) {
        super(context);
        // title
        setTitle(context.getResources().getString(R.string.settings_influencer_code_success_dialog_title));
        // text
        setMessage(context.getResources().getString(R.string.settings_influencer_code_success_dialog_text));
        // buttons
        setPositiveButton(context.getResources().getString(R.string.general_ok), listener);
        // cancelable
        setCancelable(false);
        // dialog type
        setDialogType(1);
    }
}
