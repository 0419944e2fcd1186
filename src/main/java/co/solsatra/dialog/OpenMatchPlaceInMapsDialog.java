/*
 * Asks whether to navigate to the match place in a maps app, as a plain Material alert without
 * BaseDialog styling. The yes button runs the caller's listener, which must do the actual opening,
 * and Cancel only closes the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class OpenMatchPlaceInMapsDialog extends MaterialAlertDialogBuilder {

    public OpenMatchPlaceInMapsDialog(final Context context, final DialogInterface.OnClickListener onClickListener) {
        super(context);

        setTitle(context.getResources().getString(R.string.matching_navigate_alert_title_android));
        setMessage(context.getResources().getString(R.string.matching_navigate_alert_text_android));
        setPositiveButton(context.getResources().getString(R.string.matching_navigate_alert_yes_android), onClickListener);
        setNegativeButton(context.getResources().getString(R.string.general_cancel), null);
    }
}
