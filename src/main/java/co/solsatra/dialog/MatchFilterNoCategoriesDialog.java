/*
 * Builds a one-button notice from the no-categories filter string resources. Its OK button is
 * given no click listener, so pressing it only closes the dialog.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

public class MatchFilterNoCategoriesDialog extends BaseDialog {
    public MatchFilterNoCategoriesDialog(Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.matching_filter_no_categories_dialog_title));
        setMessage(context.getResources().getString(R.string.matching_filter_no_categories_dialog_text));

        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

        // BaseDialog interprets the value 3; dialogs in this package pass 1, 2, 3 or -1.
        setDialogType(3);
    }
}
