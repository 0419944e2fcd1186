/*
 * Builds a dialog from the 12-month purchase-success title and text with a single OK button, which
 * passes clicks to the caller's listener; no negative button is set, and all setup happens in the
 * constructor.
 */
package co.solsatra.premium.fullscreen;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;
import co.solsatra.dialog.BaseDialog;

public class FullscreenPremium12MPurchaseSuccessfullyDialog extends BaseDialog {
    public FullscreenPremium12MPurchaseSuccessfullyDialog(Context context, DialogInterface.OnClickListener onDialogClickClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.fullscreen_premium_12m_purchase_successfully_dialog_title));
        setMessage(context.getResources().getString(R.string.fullscreen_premium_12m_purchase_successfully_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), onDialogClickClickListener);
        setDialogType(7);
    }
}
