/*
 * Builds a plain Material alert about a deselected place category, filling the title and text
 * templates from the given PlaceCategory.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.PlaceCategory;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class PlaceCategoryDialog extends MaterialAlertDialogBuilder {

    public PlaceCategoryDialog(Context context, PlaceCategory placeCategory){

        super(context);

        // The title template receives two arguments in this order: first the emoji looked up by
        // category id, then the category name. The template's placeholders must expect them in
        // that order.
        setTitle(BaseActivity.stringFormatter(context.getResources().getString(R.string.matching_deselected_category_alert_title),
                BaseActivity.getPlaceCategoryEmoji(placeCategory.getId()), placeCategory.getName()));
        // The text template takes only the category name.
        setMessage( BaseActivity.stringFormatter( context.getResources().getString(R.string.matching_deselected_category_alert_text), placeCategory.getName()) );
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

    }

}
