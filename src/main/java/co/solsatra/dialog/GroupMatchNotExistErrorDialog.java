/*
 * Builds an alert saying that a group matching is no longer available, with a Back button that
 * only closes it and a Hide button that runs hideListener.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class GroupMatchNotExistErrorDialog extends MaterialAlertDialogBuilder {

    public GroupMatchNotExistErrorDialog(Context context, DialogInterface.OnClickListener hideListener) {
        super(context);

        // title
        setTitle(context.getResources().getString(R.string.notifications_group_matching_not_avaliable_dialog_title));
        // text
        setMessage(context.getResources().getString(R.string.notifications_group_matching_not_avaliable_dialog_text));
        // buttons
        setPositiveButton(context.getResources().getString(R.string.general_back), null);
        // Only Hide calls hideListener; Back, a back press or an outside tap all close the dialog
        // without calling it.
        setNegativeButton(context.getResources().getString(R.string.general_hide), hideListener);
    }

}
