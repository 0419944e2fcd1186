/*
 * Confirms that a contest code was accepted, with an OK button that has no listener.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class UserContestSuccessfullyDialog extends MaterialAlertDialogBuilder {

    public UserContestSuccessfullyDialog(Context context) {
        super(context);
        setTitle(context.getResources().getString(R.string.settings_winning_contest_success_dialog_title));
        setMessage(context.getResources().getString(R.string.settings_winning_contest_success_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
    }
}
