/*
 * Builds a plain Material alert from the prioritize no-more-places-categories texts with one OK
 * button that only closes it. It sets no dialog type, and the caller must create and show it.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class NoMorePrioPlacesCategoriesChoosableDialog extends MaterialAlertDialogBuilder {
    public NoMorePrioPlacesCategoriesChoosableDialog(final Context context) {
        super(context);

        setTitle(context.getResources().getString(R.string.prioritize_no_more_places_categories_dialog_title));
        setMessage(context.getResources().getString(R.string.prioritize_no_more_places_categories_dialog_text));
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);
    }
}
