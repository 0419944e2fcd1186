/*
 * Builds a BaseDialog from the in-app purchase server-error strings, with dialog type 2. It offers
 * a support button and a Cancel button, each forwarding to its own caller-supplied listener.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class PremiumPurchasedSingleDateServerErrorDialog extends BaseDialog {

    public PremiumPurchasedSingleDateServerErrorDialog(Context context, DialogInterface.OnClickListener onSupportClicked, DialogInterface.OnClickListener onCancelClicked){

        super(context);

        setTitle(context.getResources().getString(R.string.inapppurchase_purchased_server_error_title));
        setMessage(context.getResources().getString(R.string.inapppurchase_purchased_server_error_text));
        setPositiveButton(context.getResources().getString(R.string.inapppurchase_purchased_server_error_support), onSupportClicked);
        // Cancel gets the caller's onCancelClicked rather than null, so the caller can also react
        // when this button is chosen.
        setNegativeButton(context.getResources().getString(R.string.general_cancel), onCancelClicked);
        setDialogType(2);

    }

}
