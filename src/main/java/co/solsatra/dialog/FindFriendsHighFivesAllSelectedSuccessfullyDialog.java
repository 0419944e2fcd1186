/*
 * Builds a non-cancelable alert reporting that all found contacts were added, with OK as its only
 * button.
 */
package co.solsatra.dialog;

import android.content.Context;
import android.content.DialogInterface;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class FindFriendsHighFivesAllSelectedSuccessfullyDialog extends MaterialAlertDialogBuilder {

    /**
     * finishListener runs when OK is tapped; setCancelable(false) blocks back press and outside
     * taps, so a user can only close the dialog through that button and its listener.
     */
    public FindFriendsHighFivesAllSelectedSuccessfullyDialog(Context context, DialogInterface.OnClickListener finishListener) {
        super(context);
        // title
        setTitle(context.getResources().getString(R.string.findcontacts_all_added_dialog_title));
        // text
        setMessage(context.getResources().getString(R.string.findcontacts_all_added_dialog_text));
        // button
        setPositiveButton(context.getResources().getString(R.string.general_ok), finishListener);
        // is cancelable
        setCancelable(false);
    }
}
