/*
 * Builds a dialog from the fullscreen_premium_loading_error title and text. Its positive button
 * carries the general support label and its OK negative button the general OK label, and each
 * forwards clicks to its own listener supplied by the caller. All setup happens in the
 * constructor.
 */
package co.solsatra.premium.fullscreen;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;
import co.solsatra.dialog.BaseDialog;

public class FullscreenPremiumLoadingErrorDialog extends BaseDialog {
    public FullscreenPremiumLoadingErrorDialog(Context context, DialogInterface.OnClickListener onPositiveClickListener, DialogInterface.OnClickListener onNegativeClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.fullscreen_premium_loading_error_dialog_title));
        setMessage(context.getResources().getString(R.string.fullscreen_premium_loading_error_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_support), onPositiveClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_ok), onNegativeClickListener);
        setDialogType(3);
    }
}
