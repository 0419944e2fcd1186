/*
 * Builds a plain Material alert about a prioritized place, filling the title and text templates
 * from the given Place.
 */
package co.solsatra.dialog;

import android.content.Context;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.endpoint.Objects.Place;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class PrioPlaceCatePlaceDialog extends MaterialAlertDialogBuilder {

    public PrioPlaceCatePlaceDialog(Context context, Place place){

        super(context);

        // The emoji comes from place.getCategory(), which is passed to the same
        // getPlaceCategoryEmoji helper that the category dialogs call with a category id. The
        // place name follows as the second argument.
        setTitle(BaseActivity.stringFormatter( context.getResources().getString(R.string.matching_prioritized_place_alert_title), BaseActivity.getPlaceCategoryEmoji(place.getCategory()), place.getName()));
        setMessage(BaseActivity.stringFormatter( context.getResources().getString(R.string.matching_prioritized_place_alert_text), place.getName()) );
        setPositiveButton(context.getResources().getString(R.string.general_ok), null);

    }

}
