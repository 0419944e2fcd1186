/*
 * Builds a BaseDialog confirming a premium subscription purchase, with dialog type 1 and an OK
 * button that runs the caller's onOkClicked.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class PremiumPurchasedPremiumSubSuccessfullyDialog extends BaseDialog {

    public PremiumPurchasedPremiumSubSuccessfullyDialog(Context context, DialogInterface.OnClickListener onOkClicked){

        super(context);

        setTitle(context.getResources().getString(R.string.inapppurchase_purchased_premium_dialog_title));
        setMessage(context.getResources().getString(R.string.inapppurchase_purchased_premium_dialog_text));
        // The listener is forwarded unchanged, so the caller's code runs on the OK press.
        setPositiveButton(context.getResources().getString(R.string.general_ok), onOkClicked);
        setDialogType(1);

    }

}
