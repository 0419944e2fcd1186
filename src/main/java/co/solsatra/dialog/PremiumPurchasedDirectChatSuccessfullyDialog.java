/*
 * Builds a BaseDialog confirming a direct-chat in-app purchase, with dialog type 1 and an OK
 * button that runs the caller's onOkClicked.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

public class PremiumPurchasedDirectChatSuccessfullyDialog extends BaseDialog {

    public PremiumPurchasedDirectChatSuccessfullyDialog(Context context, DialogInterface.OnClickListener onOkClicked){

        super(context);

        setTitle(context.getResources().getString(R.string.inapppurchase_purchased_direct_chat_dialog_title));
        setMessage(context.getResources().getString(R.string.inapppurchase_purchased_direct_chat_dialog_text));
        // onOkClicked goes straight to setPositiveButton, so the caller decides what follows the
        // OK press.
        setPositiveButton(context.getResources().getString(R.string.general_ok), onOkClicked);
        setDialogType(1);

    }

}
