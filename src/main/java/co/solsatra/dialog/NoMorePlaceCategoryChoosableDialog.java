/*
 * Builds a plain Material alert from the deselectcategory no-more-categories texts. Its single
 * button, labelled with the general next string, has no listener and only closes the dialog. The
 * caller creates and shows it.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class NoMorePlaceCategoryChoosableDialog extends MaterialAlertDialogBuilder {

    public NoMorePlaceCategoryChoosableDialog(final Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.deselectcategory_no_more_categories_dialog_title));
        setMessage(context.getResources().getString(R.string.deselectcategory_no_more_categories_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_next), null);
    }
}
