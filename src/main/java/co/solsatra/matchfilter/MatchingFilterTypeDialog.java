/*
 * A bottom sheet that sets the match filter's type to all, my_gender or weekly through a
 * single-choice toggle group, staging the choice in the inherited mTmpFilterValues. The middle
 * button's label is adapted to the signed-in user's gender. Apply publishes the staged values to
 * mFilterViewModel, and Reset first restores the default type.
 */
package co.solsatra.matchfilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import co.solsatra.R;
import co.solsatra.application.MainApplication;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public class MatchingFilterTypeDialog extends MatchFilterBottomSheetDialogFragment implements CompoundButton.OnCheckedChangeListener {
    
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.bottom_sheet_filter_type, viewGroup, false);
        final MaterialButtonToggleGroup materialButtonToggleGroup = inflate.findViewById(R.id.match_filter_type_button_group);
        final MaterialButton materialButton = inflate.findViewById(R.id.match_filter_type_all_button);
        final MaterialButton materialButton2 = inflate.findViewById(R.id.match_filter_type_my_gender_button);
        final MaterialButton materialButton3 = inflate.findViewById(R.id.match_filter_type_weekly_button);
        // The listener maps the checked button's id to a type, with all as the fallback for any
        // other id. Unchecked events are ignored, so only the newly checked button writes the
        // type.
        materialButtonToggleGroup.addOnButtonCheckedListener((materialButtonToggleGroup1, n, b) -> {
            materialButton.setSelected(true);
            if (b) {
                MatchFilter.Type s = MatchFilter.Type.all;
                if (n == materialButton2.getId()) {
                    s = MatchFilter.Type.my_gender;
                } else if (n == materialButton3.getId()) {
                    s = MatchFilter.Type.weekly;
                }
                mTmpFilterValues.setType(s);
            }
        });
        // These setChecked calls come after the listener is registered, so the listener runs on
        // them and writes the same staged type back.
        final MatchFilter.Type type = mTmpFilterValues.getType();
        materialButton.setChecked(type == MatchFilter.Type.all);
        materialButton2.setChecked(type == MatchFilter.Type.my_gender);
        materialButton3.setChecked(type == MatchFilter.Type.weekly);
        // "female" and "male" are compared ignoring case and get gender-specific labels. Any other
        // non-null gender gets the generic own-gender label. A null user or gender keeps the
        // layout's text.
        if (MainApplication.getUser_2() != null && MainApplication.getUser_2().getGender() != null) {
            if ("female".equalsIgnoreCase(MainApplication.getUser_2().getGender())) {
                materialButton2.setText(getString(R.string.matching_filter_type_female_only));
            } else if ("male".equalsIgnoreCase(MainApplication.getUser_2().getGender())) {
                materialButton2.setText(getString(R.string.matching_filter_type_male_only));
            } else {
                materialButton2.setText(getString(R.string.matching_filter_type_own_gender_only));
            }
        }
        ((MaterialButton) inflate.findViewById(R.id.button_apply)).setOnClickListener(v -> {
            mFilterViewModel.setFilterValues(mTmpFilterValues);
            MatchingFilterTypeDialog.this.dismiss();
        });
        ((MaterialButton) inflate.findViewById(R.id.button_reset)).setOnClickListener(v -> {
            mTmpFilterValues.setType(MatchFilter.TYPE_DEFAULT_VALUE);
            mFilterViewModel.setFilterValues(mTmpFilterValues);
            MatchingFilterTypeDialog.this.dismiss();
        });
        return inflate;
    }
    
    /**
     * The same id-to-type mapping as the toggle listener, acting only when a button becomes
     * checked. Unchecking does not touch the staged type.
     */
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final int id = compoundButton.getId();
        if (id == R.id.match_filter_type_all_button) {
            if (b) {
                mTmpFilterValues.setType(MatchFilter.Type.all);
            }
        } else if (id == R.id.match_filter_type_my_gender_button) {
            if (b) {
                mTmpFilterValues.setType(MatchFilter.Type.my_gender);
            }
        } else if (id == R.id.match_filter_type_weekly_button && b) {
            mTmpFilterValues.setType(MatchFilter.Type.weekly);
        }
    }
}
