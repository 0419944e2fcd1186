/*
 * Builds a plain Material alert about a prioritized place category, filling the title and text
 * templates from the given PlaceCategory.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.PlaceCategory;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class PrioPlaceCateCategoryDialog extends MaterialAlertDialogBuilder {

    public PrioPlaceCateCategoryDialog(Context context, PlaceCategory placeCategory){

        super(context);

        // The title template gets two arguments, the emoji for the category id and then the
        // category name. This is the same argument order PlaceCategoryDialog uses with its own
        // strings.
        setTitle(BaseActivity.stringFormatter( context.getResources().getString(R.string.matching_prioritized_category_alert_title),
                BaseActivity.getPlaceCategoryEmoji(placeCategory.getId()), placeCategory.getName()));
        // The text template takes only the category name.
        setMessage(BaseActivity.stringFormatter( context.getResources().getString(R.string.matching_prioritized_category_alert_text), placeCategory.getName()) );
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

    }

}
