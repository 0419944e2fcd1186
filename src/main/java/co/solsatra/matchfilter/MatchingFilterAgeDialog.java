/*
 * Bottom sheet that edits only the age range. It seeds a range slider and two labels from
 * mTmpFilterValues, and writes each thumb move straight into that filter's AgeRange. On apply, or
 * after resetting the range to 18 to 80, it pushes the filter to the view model. Both buttons then
 * dismiss the sheet.
 */
package co.solsatra.matchfilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.solsatra.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;

public class MatchingFilterAgeDialog extends MatchFilterBottomSheetDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_filter_age, container, false);

        RangeSlider ageRangeSlider = view.findViewById(R.id.filter_age_range_slider);
        // The 18 to 99 bounds are set before the stored pair is applied, so the pair sits within
        // the track.
        ageRangeSlider.setValueFrom(AgeRange.AGE_FROM);
        ageRangeSlider.setValueTo(AgeRange.AGE_TO);
        ageRangeSlider.setValues(mTmpFilterValues.getAgeRange().getValues());

        TextView mAgeFilterMinTextView = view.findViewById(R.id.filter_age_min_text_view);
        TextView mAgeFilterMaxTextView = view.findViewById(R.id.filter_age_max_text_view);
        // Labels start from the stored values rather than waiting for the first slider change.
        mAgeFilterMinTextView.setText(String.valueOf(mTmpFilterValues.getAgeRange().getMin()));
        mAgeFilterMaxTextView.setText(String.valueOf(mTmpFilterValues.getAgeRange().getMax()));
        // Fires on every thumb move. Both thumbs are read each time and their floats truncated.
        // For example, thumbs at 25.0 and 40.0 give min 25, max 40 and labels "25" and "40".
        ageRangeSlider.addOnChangeListener((slider, value, fromUser) -> {
            mTmpFilterValues.getAgeRange().setAgeMin(slider.getValues().get(0).intValue());
            mTmpFilterValues.getAgeRange().setAgeMax(slider.getValues().get(1).intValue());
            mAgeFilterMinTextView.setText(String.valueOf(mTmpFilterValues.getAgeRange().getMin()));
            mAgeFilterMaxTextView.setText(String.valueOf(mTmpFilterValues.getAgeRange().getMax()));
        });

        com.google.android.material.button.MaterialButton mApplyButton = view.findViewById(R.id.button_apply);
        mApplyButton.setOnClickListener(v -> {
            mFilterViewModel.setFilterValues(mTmpFilterValues);
            dismiss();
        });
        com.google.android.material.button.MaterialButton mResetButton = view.findViewById(R.id.button_reset);
        mResetButton.setOnClickListener(v -> {
            // Swaps in a new 18 to 80 AgeRange and applies at once, leaving categories, type, date
            // and hide-full as they were.
            mTmpFilterValues.setAgeRange(new AgeRange(AgeRange.AGE_MIN_DEFAULT_VALUE, AgeRange.AGE_MAX_DEFAULT_VALUE));
            mFilterViewModel.setFilterValues(mTmpFilterValues);
            dismiss();
        });

        return view;
    }

}
