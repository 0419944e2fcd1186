/*
 * Builds a single-button dialog from the 1-month purchase-success strings; its OK button forwards
 * clicks to the listener given to the constructor, and no negative button is set, so OK is its
 * only button.
 */
package co.solsatra.premium.fullscreen;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;
import co.solsatra.dialog.BaseDialog;

public class FullscreenPremium1MPurchaseSuccessfullyDialog extends BaseDialog {
    public FullscreenPremium1MPurchaseSuccessfullyDialog(Context context, DialogInterface.OnClickListener onDialogClickClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.fullscreen_premium_1m_purchase_successfully_dialog_title));
        setMessage(context.getResources().getString(R.string.fullscreen_premium_1m_purchase_successfully_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), onDialogClickClickListener);
        setDialogType(7);
    }
}
