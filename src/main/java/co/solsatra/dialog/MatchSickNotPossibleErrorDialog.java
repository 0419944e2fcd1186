/*
 * Shows the sick-not-possible title and message from resources with one OK button that has no
 * listener, so pressing it simply closes the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class MatchSickNotPossibleErrorDialog extends BaseDialog {
    public MatchSickNotPossibleErrorDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.matching_sick_not_possible_alert_title));
        setMessage(context.getResources().getString(R.string.matching_sick_not_possible_alert_text));

        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        setDialogType(3);
    }
}
