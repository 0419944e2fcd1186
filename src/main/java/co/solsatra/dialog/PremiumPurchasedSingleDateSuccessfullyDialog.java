/*
 * Builds a BaseDialog confirming a single-date invites purchase, with dialog type 1 and an OK
 * button that runs the caller's onOkClicked.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class PremiumPurchasedSingleDateSuccessfullyDialog extends BaseDialog {

    public PremiumPurchasedSingleDateSuccessfullyDialog(Context context, DialogInterface.OnClickListener onOkClicked){

        super(context);

        setTitle(context.getResources().getString(R.string.inapppurchase_purchased_single_date_invites_dialog_title));
        setMessage(context.getResources().getString(R.string.inapppurchase_purchased_single_date_invites_dialog_text));
        // The listener is forwarded unchanged, so any follow-up after the confirmation is left to
        // the caller.
        setPositiveButton(context.getResources().getString(R.string.general_ok), onOkClicked);
        setDialogType(1);

    }

}
