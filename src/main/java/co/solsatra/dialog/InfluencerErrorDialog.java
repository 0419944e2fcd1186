/*
 * Builds a non-cancelable alert reporting that a code could not be redeemed, with OK to close it
 * and a recommend button that runs listener; it passes type 2 to setDialogType.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class InfluencerErrorDialog extends BaseDialog {

    public InfluencerErrorDialog(Context context, DialogInterface.OnClickListener listener) {
        super(context);
        // title
        setTitle(context.getResources().getString(R.string.editprofile_promocode_error_dialog_title));
        // text
        setMessage(context.getResources().getString(R.string.editprofile_promocode_error_dialog_text));
        // buttons
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
        // Recommend sits in the negative slot, so listener receives
        // DialogInterface.BUTTON_NEGATIVE as which.
        setNegativeButton(context.getResources().getString(R.string.settings_influencer_code_dialog_recommend), listener);
        // cancelable
        setCancelable(false);
        // dialog type
        setDialogType(2);
    }
}
