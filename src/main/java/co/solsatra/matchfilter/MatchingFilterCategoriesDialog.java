/*
 * A bottom sheet where the user toggles which match categories the filter includes, staging
 * choices in the inherited mTmpFilterValues and publishing them to the inherited mFilterViewModel
 * only when Apply or Reset is pressed. Five clickable rows each pair with a check icon whose
 * visibility mirrors whether that category is in the temporary list. Each row's click first checks
 * the signed-in user's premium level, then either adds or removes its category or, for non-premium
 * users, opens the purchase screen. Removing the last remaining category is refused with a dialog.
 */
package co.solsatra.matchfilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.MatchFilterNoCategoriesDialog;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The filter state is held by the superclass: this class only reads and edits mTmpFilterValues and
 * hands it to mFilterViewModel.
 */
public class MatchingFilterCategoriesDialog extends MatchFilterBottomSheetDialogFragment {

    // Only premium users can change categories; at least one category has to stay selected.
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // All five container rows and five check icons are looked up from one layout, and the
        // click lambdas below capture them.
        final View inflate = layoutInflater.inflate(R.layout.bottom_sheet_filter_categories, viewGroup, false);
        final LinearLayout linearLayout = inflate.findViewById(R.id.match_filter_category_outdoor_container);
        final LinearLayout linearLayout2 = inflate.findViewById(R.id.match_filter_category_food_drink_container);
        final LinearLayout linearLayout3 = inflate.findViewById(R.id.match_filter_category_culture_container);
        final LinearLayout linearLayout4 = inflate.findViewById(R.id.match_filter_category_virtual_container);
        final LinearLayout linearLayout5 = inflate.findViewById(R.id.match_filter_category_other_container);
        final ImageView imageView = inflate.findViewById(R.id.match_filter_category_outdoor_check);
        final ImageView imageView2 = inflate.findViewById(R.id.match_filter_category_food_drink_check);
        final ImageView imageView3 = inflate.findViewById(R.id.match_filter_category_culture_check);
        final ImageView imageView4 = inflate.findViewById(R.id.match_filter_category_virtual_check);
        final ImageView imageView5 = inflate.findViewById(R.id.match_filter_category_other_check);
        // A row missing from the layout gets no click handler. Its check icon is still updated
        // further down.
        if (linearLayout != null) {
            linearLayout.setOnClickListener(v -> {
                // A null user or a premium level of 0 falls through to the purchase screen, so
                // only level 1 and above can change categories.
                if (MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() >= 1) {
                    if (mTmpFilterValues.getCategories().contains(MatchFilter.Category.outdoor)) {
                        // The size test protects the at-least-one rule. With categories {outdoor}
                        // a tap on outdoor sees size 1 and shows the dialog, leaving the list
                        // unchanged. With {outdoor, culture} it sees size 2, hides the check and
                        // removes outdoor.
                        if (mTmpFilterValues.getCategories().size() <= 1) {
                            new MatchFilterNoCategoriesDialog(getContext()).create().show();
                        } else {
                            // The value 4 is View.INVISIBLE, which hides the check while still
                            // reserving its space, so the row layout does not shift.
                            imageView.setVisibility(4);
                            mTmpFilterValues.removeCategory(MatchFilter.Category.outdoor);
                        }
                    } else {
                        // The value 0 is View.VISIBLE. Adding has no count limit because it can
                        // never leave the list empty.
                        imageView.setVisibility(0);
                        mTmpFilterValues.addCategory(MatchFilter.Category.outdoor);
                    }
                } else {
                    // Non-premium taps start the purchase activity with a product identifier and
                    // the "matching_filter" source tag. The selection is left untouched.
                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m", "matching_filter");
                }
            });
        }
        // The same premium check, last-category guard and toggle as the outdoor row, applied to
        // food_drink with its own check icon.
        if (linearLayout2 != null) {
            linearLayout2.setOnClickListener(v -> {
                if (MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() >= 1) {
                    if (mTmpFilterValues.getCategories().contains(MatchFilter.Category.food_drink)) {
                        if (mTmpFilterValues.getCategories().size() <= 1) {
                            new MatchFilterNoCategoriesDialog(getContext()).create().show();
                        } else {
                            imageView2.setVisibility(4);
                            mTmpFilterValues.removeCategory(MatchFilter.Category.food_drink);
                        }
                    } else {
                        imageView2.setVisibility(0);
                        mTmpFilterValues.addCategory(MatchFilter.Category.food_drink);
                    }
                } else {
                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m", "matching_filter");
                }
            });
        }
        // The same toggle logic, here for the culture category.
        if (linearLayout3 != null) {
            linearLayout3.setOnClickListener(v -> {
                if (MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() >= 1) {
                    if (mTmpFilterValues.getCategories().contains(MatchFilter.Category.culture)) {
                        if (mTmpFilterValues.getCategories().size() <= 1) {
                            new MatchFilterNoCategoriesDialog(getContext()).create().show();
                        } else {
                            imageView3.setVisibility(4);
                            mTmpFilterValues.removeCategory(MatchFilter.Category.culture);
                        }
                    } else {
                        imageView3.setVisibility(0);
                        mTmpFilterValues.addCategory(MatchFilter.Category.culture);
                    }
                } else {
                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m", "matching_filter");
                }
            });
        }
        // The same toggle logic, here for the virtual category.
        if (linearLayout4 != null) {
            linearLayout4.setOnClickListener(v -> {
                if (MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() >= 1) {
                    if (mTmpFilterValues.getCategories().contains(MatchFilter.Category.virtual)) {
                        if (mTmpFilterValues.getCategories().size() <= 1) {
                            new MatchFilterNoCategoriesDialog(getContext()).create().show();
                        } else {
                            imageView4.setVisibility(4);
                            mTmpFilterValues.removeCategory(MatchFilter.Category.virtual);
                        }
                    } else {
                        imageView4.setVisibility(0);
                        mTmpFilterValues.addCategory(MatchFilter.Category.virtual);
                    }
                } else {
                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m", "matching_filter");
                }
            });
        }
        // The same toggle logic, here for the other category.
        if (linearLayout5 != null) {
            linearLayout5.setOnClickListener(v -> {
                if (MainApplication.getUser_2() != null && MainApplication.getUser_2().getPremiumLevel() >= 1) {
                    if (mTmpFilterValues.getCategories().contains(MatchFilter.Category.other)) {
                        if (mTmpFilterValues.getCategories().size() <= 1) {
                            new MatchFilterNoCategoriesDialog(getContext()).create().show();
                        } else {
                            imageView5.setVisibility(4);
                            mTmpFilterValues.removeCategory(MatchFilter.Category.other);
                        }
                    } else {
                        imageView5.setVisibility(0);
                        mTmpFilterValues.addCategory(MatchFilter.Category.other);
                    }
                } else {
                    FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m", "matching_filter");
                }
            });
        }
        // Check icons are set from the current temporary list each time the view is created, so a
        // recreated sheet shows the staged selection rather than the layout defaults.
        imageView.setVisibility(mTmpFilterValues.getCategories().contains(MatchFilter.Category.outdoor) ? 0 : 4);
        imageView2.setVisibility(mTmpFilterValues.getCategories().contains(MatchFilter.Category.food_drink) ? 0 : 4);
        imageView3.setVisibility(mTmpFilterValues.getCategories().contains(MatchFilter.Category.culture) ? 0 : 4);
        imageView4.setVisibility(mTmpFilterValues.getCategories().contains(MatchFilter.Category.virtual) ? 0 : 4);
        imageView5.setVisibility(mTmpFilterValues.getCategories().contains(MatchFilter.Category.other) ? 0 : 4);
        ((MaterialButton) inflate.findViewById(R.id.button_apply)).setOnClickListener(v -> {
            // Apply publishes the staged object to the shared view model, whose observers then see
            // the new filter. The sheet closes afterwards.
            mFilterViewModel.setFilterValues(mTmpFilterValues);
            MatchingFilterCategoriesDialog.this.dismiss();
        });
        ((MaterialButton) inflate.findViewById(R.id.button_reset)).setOnClickListener(v -> {
            // Reset replaces the categories with the default set. Wrapping it in a new ArrayList
            // gives a resizable list instead of the fixed-size view that Arrays.asList returns.
            // The result is published straight away, so no separate Apply is needed.
            mTmpFilterValues.setCategories(new ArrayList<>(Arrays.asList(MatchFilter.CATEGORIES_DEFAULT_VALUE)));
            mFilterViewModel.setFilterValues(mTmpFilterValues);
            MatchingFilterCategoriesDialog.this.dismiss();
        });
        return inflate;
    }
}
