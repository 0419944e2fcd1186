/*
 * Builds a dialog from the fullscreen_premium_purchased_server_error title and text. Its positive
 * button uses that group's own support label, its negative button shows the general OK label, and
 * each passes clicks to its own listener supplied by the caller. All setup happens in the
 * constructor.
 */
package co.solsatra.premium.fullscreen;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;
import co.solsatra.dialog.BaseDialog;

public class FullscreenPremiumPurchaseErrorDialog extends BaseDialog {
    public FullscreenPremiumPurchaseErrorDialog(Context context, DialogInterface.OnClickListener onPositiveClickListener, DialogInterface.OnClickListener onNegativeClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.fullscreen_premium_purchased_server_error_title));
        setMessage(context.getResources().getString(R.string.fullscreen_premium_purchased_server_error_text));
        setPositiveButton(context.getResources().getString(R.string.fullscreen_premium_purchased_server_error_support), onPositiveClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_ok), onNegativeClickListener);
        setDialogType(3);
    }
}
