/*
 * A bottom sheet that lets the user choose between any date and one specific date for the match
 * filter, stored as a timestamp in the inherited mTmpFilterValues, where 0 means any date. Tapping
 * the specific-date button opens a Material date picker. When the picker closes, the toggle
 * buttons and the button label are resynced from the stored timestamp. Apply and Reset publish the
 * staged values to mFilterViewModel.
 */
package co.solsatra.matchfilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.solsatra.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class MatchingFilterDateDialog extends MatchFilterBottomSheetDialogFragment {
    
    private MaterialButton mButtonAnyDate;
    
    /**
     * One formatter is shared by every label update. Its time zone is reset to UTC each time
     * before use.
     */
    private final SimpleDateFormat mSimpleDateFormat;
    
    private MaterialButton mButtonSpecificDate;

    public MatchingFilterDateDialog() {
        mSimpleDateFormat = new SimpleDateFormat("EE dd. MMMM yyyy", Locale.getDefault());
    }

    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.bottom_sheet_filter_date, viewGroup, false);
        final MaterialButtonToggleGroup materialButtonToggleGroup = inflate.findViewById(R.id.button_group);
        mButtonAnyDate = inflate.findViewById(R.id.match_filter_date_any_button);
        mButtonSpecificDate = inflate.findViewById(R.id.match_filter_date_specific_button);
        // The initially checked toggle follows the staged timestamp: 0 selects any date, anything
        // else selects the specific date.
        if (mTmpFilterValues.getTimestamp() == 0L) {
            mButtonAnyDate.setChecked(true);
        } else {
            mButtonSpecificDate.setChecked(true);
        }
        // Each tap on the specific button reopens the picker, including when that button is
        // already checked, so the user can change the date.
        mButtonSpecificDate.setOnClickListener(view -> showDatePicker(mTmpFilterValues.getTimestamp()));
        updateSelectedDateText(mTmpFilterValues.getTimestamp());
        // Only checking the any-date button changes state here: it clears the timestamp to 0 and
        // restores the placeholder label. Choosing a specific date is handled through the picker
        // instead.
        materialButtonToggleGroup.addOnButtonCheckedListener((materialButtonToggleGroup1, n, b) -> {
            if (b) {
                if (n == mButtonAnyDate.getId()) {
                    mTmpFilterValues.setTimestamp(0L);
                    updateSelectedDateText(mTmpFilterValues.getTimestamp());
                }
            }
        });
        ((MaterialButton) inflate.findViewById(R.id.button_apply)).setOnClickListener(v -> {
            mFilterViewModel.setFilterValues(mTmpFilterValues);
            MatchingFilterDateDialog.this.dismiss();
        });
        ((MaterialButton) inflate.findViewById(R.id.button_reset)).setOnClickListener(v -> {
            mTmpFilterValues.setTimestamp(0L);
            mFilterViewModel.setFilterValues(mTmpFilterValues);
            MatchingFilterDateDialog.this.dismiss();
        });
        return inflate;
    }
    
    /**
     * With no date stored, the picker opens on the current time. Otherwise it opens on the stored
     * selection.
     */
    private void showDatePicker(long n) {
        if (n == 0L) {
            n = System.currentTimeMillis();
        }
        final MaterialDatePicker<Long> build = MaterialDatePicker.Builder.datePicker().setSelection(n).build();
        build.addOnPositiveButtonClickListener((MaterialPickerOnPositiveButtonClickListener<Long>)selection -> mTmpFilterValues.setTimestamp(selection.longValue()));
        // Dismissal fires whether or not a date was confirmed. If the user backs out while the
        // timestamp is still 0, the any-date button is re-checked, so the toggle never shows a
        // specific date that was not chosen.
        build.addOnDismissListener(dialogInterface -> {
            if (mTmpFilterValues.getTimestamp() == 0L) {
                mButtonAnyDate.setChecked(true);
            } else {
                mButtonSpecificDate.setChecked(true);
            }
            updateSelectedDateText(mTmpFilterValues.getTimestamp());
        });
        build.show(requireActivity().getSupportFragmentManager(), "DatePickerDialog");
    }
    
    /**
     * Only a positive timestamp is shown as a date. Both the calendar and the formatter use UTC
     * because the Material picker reports its selection as UTC-midnight milliseconds, and a local
     * zone west of UTC would show the previous day.
     */
    private void updateSelectedDateText(long n) {
        if (n > 0L) {
            final Calendar instance = Calendar.getInstance();
            instance.setTimeZone(TimeZone.getTimeZone("UTC"));
            instance.setTimeInMillis(n);
            mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            mButtonSpecificDate.setText(mSimpleDateFormat.format(instance.getTime()));
        } else {
            mButtonSpecificDate.setText(getResources().getString(R.string.matching_filter_date));
        }
    }
}
