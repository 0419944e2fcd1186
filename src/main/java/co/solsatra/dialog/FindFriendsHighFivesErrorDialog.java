/*
 * Builds an alert saying that no friends were found, with only a Cancel button, which runs
 * negativeListener when tapped.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class FindFriendsHighFivesErrorDialog extends MaterialAlertDialogBuilder {

    /**
     * The dialog stays cancelable, so a back press or an outside tap closes it without calling
     * negativeListener.
     */
    public FindFriendsHighFivesErrorDialog(Context context, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        super(context);
        // title
        setTitle(context.getResources().getString(R.string.findcontacts_no_friends_dialog_title));
        // text
        setMessage(context.getResources().getString(R.string.findcontacts_no_friends_dialog_text));
        // buttons
        setNegativeButton(context.getResources().getString(R.string.general_cancel), negativeListener);
    }

}
