/*
 * Full-screen dialog that edits every match filter field on a private copy and commits it only on
 * apply or reset. onCreate deep-copies the view model's current filter. onCreateView wires the
 * type toggle, age slider, category rows, hide-full switch, date toggle and reset button, then
 * loads the copy's values into them. Category rows go through onClick, which sends non-premium
 * users to the purchase screen and never lets the last category go. The specific-date button goes
 * through showDatePicker and updateSelectedDateText. Closing through navigation drops the copy.
 */
package co.solsatra.matchfilter;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import co.solsatra.R;
import co.solsatra.application.MainApplication;
import co.solsatra.dialog.MatchFilterNoCategoriesDialog;
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.slider.RangeSlider;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang.SerializationUtils;

public class MatchingFilterAllFiltersDialogFragment extends DialogFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private static final String TAG = "MatchingFilterAllFiltersDialogFragment";
    private MaterialButton mButtonAnyDate;
    private MaterialButton mButtonSpecificDate;

    /**
     * Created in onCreateView before the first updateSelectedDateText call, which needs it.
     */
    private SimpleDateFormat mSimpleDateFormat;

    /**
     * Deep copy edited by every control. It reaches the view model only through setFilterValues on
     * apply or reset.
     */
    private MatchFilter mTmpFilterValues;
    private MatchingFilterViewModel mFilterViewModel;

    private TextView mAgeFilterMinTextView;
    private TextView mAgeFilterMaxTextView;

    /**
     * Check marks mirror which categories are in the copy; onClick toggles each one together with
     * the list.
     */
    private ImageView mCategoryOutdoorCheckIcon;
    private ImageView mCategoryFoodDrinkCheckIcon;
    private ImageView mCategoryCultureCheckIcon;
    private ImageView mCategoryVirtualCheckIcon;
    private ImageView mCategoryOtherCheckIcon;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can be null when the fragment is not shown as a dialog, hence the check before
        // setting the slide animation.
        if (dialog != null) {
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_FullscreenDialog_Slide);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen theme must be set here, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme_FullscreenDialog);

        mFilterViewModel = new ViewModelProvider(requireActivity()).get(MatchingFilterViewModel.class);
        // SerializationUtils.clone copies through serialization, so category and age edits never
        // reach the live filter before apply. The LiveData must hold a filter at this point.
        mTmpFilterValues = (MatchFilter) SerializationUtils.clone(mFilterViewModel.getFilterValues().getValue());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.dialog_fragment_match_filter_all_filters, container, false);

        MaterialToolbar mToolbar = view.findViewById(R.id.toolbar);
        // The navigation icon dismisses without applying, so the copy's edits are lost.
        mToolbar.setNavigationOnClickListener(v -> dismiss());
        mToolbar.setOnMenuItemClickListener(menuItem -> {
            // Only the apply action commits. Any other menu item returns false as unhandled.
            if (menuItem.getItemId() == R.id.action_apply) {
                mFilterViewModel.setFilterValues(mTmpFilterValues);
                dismiss();
                return true;
            }
            return false;
        });

        MaterialButtonToggleGroup mToggleButtonType = view.findViewById(R.id.match_filter_type_button_group);
        MaterialButton mButtonTypeAll = view.findViewById(R.id.match_filter_type_all_button);
        MaterialButton mButtonTypeOwnGenderOnly = view.findViewById(R.id.match_filter_type_my_gender_button);
        MaterialButton mButtonTypeWeekly = view.findViewById(R.id.match_filter_type_weekly_button);

        // This only sets the view's selected state; the checked state comes from the stored type
        // further down.
        mButtonTypeAll.setSelected(true);

        // Only the newly checked button counts; the unchecked event from the previous one is
        // ignored. Any id other than the own-gender and weekly buttons maps to all.
        mToggleButtonType.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            if (isChecked) {
                MatchFilter.Type type = MatchFilter.Type.all;

                if (checkedId == mButtonTypeOwnGenderOnly.getId()) {
                    type=MatchFilter.Type.my_gender;
                } else if (checkedId == mButtonTypeWeekly.getId()) {
                    type=MatchFilter.Type.weekly;
                }

                mTmpFilterValues.setType(type);
            }
        });

        RangeSlider ageRangeSlider = view.findViewById(R.id.filter_age_range_slider);
        mAgeFilterMinTextView = view.findViewById(R.id.filter_age_min_text_view);
        mAgeFilterMaxTextView = view.findViewById(R.id.filter_age_max_text_view);

        ageRangeSlider.setValueFrom(AgeRange.AGE_FROM);
        ageRangeSlider.setValueTo(AgeRange.AGE_TO);
        ageRangeSlider.setValues(mTmpFilterValues.getAgeRange().getValues());
        ageRangeSlider.addOnChangeListener((slider, value, fromUser) -> {
            // Builds a new AgeRange from both thumbs on each move, truncated to int; thumbs at
            // 30.0 and 55.0 give {30,55}.
            mTmpFilterValues.setAgeRange(new AgeRange(slider.getValues().get(0).intValue(), slider.getValues().get(1).intValue()));

            mAgeFilterMinTextView.setText(String.valueOf(mTmpFilterValues.getAgeRange().getMin()));
            mAgeFilterMaxTextView.setText(String.valueOf(mTmpFilterValues.getAgeRange().getMax()));
        });

        LinearLayout mCategoryOutdoorContainer = view.findViewById(R.id.match_filter_category_outdoor_container);
        LinearLayout mCategoryFoodDrinkContainer = view.findViewById(R.id.match_filter_category_food_drink_container);
        LinearLayout mCategoryCultureContainer = view.findViewById(R.id.match_filter_category_culture_container);
        LinearLayout mCategoryVirtualContainer = view.findViewById(R.id.match_filter_category_virtual_container);
        LinearLayout mCategoryOtherContainer = view.findViewById(R.id.match_filter_category_other_container);
        mCategoryOutdoorCheckIcon=view.findViewById(R.id.match_filter_category_outdoor_check);
        mCategoryFoodDrinkCheckIcon=view.findViewById(R.id.match_filter_category_food_drink_check);
        mCategoryCultureCheckIcon=view.findViewById(R.id.match_filter_category_culture_check);
        mCategoryVirtualCheckIcon=view.findViewById(R.id.match_filter_category_virtual_check);
        mCategoryOtherCheckIcon=view.findViewById(R.id.match_filter_category_other_check);
        // All five rows share onClick, which tells them apart by view id.
        mCategoryOutdoorContainer.setOnClickListener(this);
        mCategoryFoodDrinkContainer.setOnClickListener(this);
        mCategoryCultureContainer.setOnClickListener(this);
        mCategoryVirtualContainer.setOnClickListener(this);
        mCategoryOtherContainer.setOnClickListener(this);

        SwitchCompat mHideFullSwitch = view.findViewById(R.id.hide_full_switch);
        // The listener is attached before setChecked below, so that first call also runs here and
        // stores the same value back.
        mHideFullSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            Log.d(TAG, "mHideFullSwitch.setOnCheckedChangeListener isChecked: " + b);
            mTmpFilterValues.setHideFull(b);
        });

        com.google.android.material.button.MaterialButton buttonReset=(com.google.android.material.button.MaterialButton) view.findViewById(R.id.filter_reset_button);
        buttonReset.setOnClickListener(v->{
            // Reset replaces the copy with a new MatchFilter carrying every default, including all
            // categories and timestamp 0, then applies and closes at once.
            mTmpFilterValues=new MatchFilter();
            mFilterViewModel.setFilterValues(mTmpFilterValues);
            dismiss();
        });

        // init the important values
        if (MainApplication.getUser_2()!=null && MainApplication.getUser_2().getGender()!=null) {
            // The own-gender button's label follows the user's gender, compared without regard to
            // case. Any other value gets the generic label, and with no user or no gender the
            // layout's text stays.
            if ("female".equalsIgnoreCase(MainApplication.getUser_2().getGender())) {
                mButtonTypeOwnGenderOnly.setText(getString(R.string.matching_filter_type_female_only));
            } else if("male".equalsIgnoreCase(MainApplication.getUser_2().getGender())) {
                mButtonTypeOwnGenderOnly.setText(getString(R.string.matching_filter_type_male_only));
            } else {
                mButtonTypeOwnGenderOnly.setText(getString(R.string.matching_filter_type_own_gender_only));
            }
        }

        MatchFilter.Type type=mTmpFilterValues.getType();
        // The type toggle listener is already attached, so these checks also write the same type
        // back into the copy.
        mButtonTypeAll.setChecked(type== MatchFilter.Type.all);
        mButtonTypeOwnGenderOnly.setChecked(type== MatchFilter.Type.my_gender);
        mButtonTypeWeekly.setChecked(type== MatchFilter.Type.weekly);
        ageRangeSlider.setValues(mTmpFilterValues.getAgeRange().getValues());

        mAgeFilterMinTextView.setText(String.valueOf(mTmpFilterValues.getAgeRange().getMin()));
        mAgeFilterMaxTextView.setText(String.valueOf(mTmpFilterValues.getAgeRange().getMax()));

        // All marks are hidden first, then shown only for categories in the copy. Null entries are
        // skipped, and a duplicate just shows the same mark again.
        mCategoryOutdoorCheckIcon.setVisibility(View.INVISIBLE);
        mCategoryFoodDrinkCheckIcon.setVisibility(View.INVISIBLE);
        mCategoryCultureCheckIcon.setVisibility(View.INVISIBLE);
        mCategoryVirtualCheckIcon.setVisibility(View.INVISIBLE);
        mCategoryOtherCheckIcon.setVisibility(View.INVISIBLE);
        for(MatchFilter.Category category:mTmpFilterValues.getCategories()) {
            if (category!=null) {
                if (category == MatchFilter.Category.outdoor) {
                    mCategoryOutdoorCheckIcon.setVisibility(View.VISIBLE);
                }
                if (category == MatchFilter.Category.food_drink) {
                    mCategoryFoodDrinkCheckIcon.setVisibility(View.VISIBLE);
                }
                if (category == MatchFilter.Category.culture) {
                    mCategoryCultureCheckIcon.setVisibility(View.VISIBLE);
                }
                if (category == MatchFilter.Category.virtual) {
                    mCategoryVirtualCheckIcon.setVisibility(View.VISIBLE);
                }
                if (category == MatchFilter.Category.other) {
                    mCategoryOtherCheckIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        MaterialButtonToggleGroup mToggleButtonGroupDate = view.findViewById(R.id.button_group);
        mButtonAnyDate = view.findViewById(R.id.match_filter_date_any_button);
        mButtonSpecificDate = view.findViewById(R.id.match_filter_date_specific_button);

        // Pattern gives weekday, day, full month name and year in the device locale.
        mSimpleDateFormat = new SimpleDateFormat("EE dd. MMMM yyyy", Locale.getDefault());

        mHideFullSwitch.setChecked(mTmpFilterValues.isHideFull());
        updateSelectedDateText(mTmpFilterValues.getTimestamp());
        // Timestamp 0 means any date; any other value selects the specific-date button.
        if (mTmpFilterValues.getTimestamp() == 0) {
            mButtonAnyDate.setChecked(true);
        } else {
            mButtonSpecificDate.setChecked(true);
        }
        // Opens the picker at the stored date, or at today when none is set.
        mButtonSpecificDate.setOnClickListener(v -> showDatePicker(mTmpFilterValues.getTimestamp()));
        updateSelectedDateText(mTmpFilterValues.getTimestamp());

        // selecting "any date" clears the chosen date
        mToggleButtonGroupDate.addOnButtonCheckedListener((group, checkedId, isChecked) -> {
            // Checking the specific-date button does nothing here; its timestamp is set only when
            // the picker is confirmed. The listener is added after the initial checks above, so
            // loading the state does not pass through it.
            if (isChecked) {
                if (checkedId == mButtonAnyDate.getId()) {
                    mTmpFilterValues.setTimestamp(0);
                    updateSelectedDateText(mTmpFilterValues.getTimestamp());
                }
            }
        });

        return view;
    }

    @Override
    public void onClick(View v) {
        // Each branch handles one category row the same way: premium gate first, then toggle with
        // the last-category rule.
        int id = v.getId();

        if (id == R.id.match_filter_category_outdoor_container) {
            // With no user or a premium level below 1, the tap opens the purchase screen for the
            // given product and source and leaves the categories unchanged.
            if (MainApplication.getUser_2()==null || MainApplication.getUser_2().getPremiumLevel()<1) {
                FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m", "matching_filter");
            } else {
                if (mTmpFilterValues.getCategories().contains(MatchFilter.Category.outdoor)) {
                    // At least one category must stay. With only [outdoor], tapping outdoor shows
                    // MatchFilterNoCategoriesDialog and the list stays [outdoor].
                    if (mTmpFilterValues.getCategories().size() <= 1) {
                        new MatchFilterNoCategoriesDialog(getContext()).create().show();
                    } else {
                        // Icon and list change together so the marks keep matching the copy.
                        mCategoryOutdoorCheckIcon.setVisibility(View.INVISIBLE);
                        mTmpFilterValues.removeCategory(MatchFilter.Category.outdoor);
                    }
                }else{
                    // Adding needs no limit because contains was false, so this cannot create a
                    // duplicate.
                    mCategoryOutdoorCheckIcon.setVisibility(View.VISIBLE);
                    mTmpFilterValues.addCategory(MatchFilter.Category.outdoor);
                }
            }
        }

        else if (id == R.id.match_filter_category_food_drink_container) {
            // Same premium gate as the outdoor row.
            if (MainApplication.getUser_2()==null || MainApplication.getUser_2().getPremiumLevel()<1) {
                FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m", "matching_filter");
            } else {
                if (mTmpFilterValues.getCategories().contains(MatchFilter.Category.food_drink)) {
                    // Same last-category rule: food_drink cannot be removed when it is the only
                    // entry.
                    if (mTmpFilterValues.getCategories().size() <= 1) {
                        new MatchFilterNoCategoriesDialog(getContext()).create().show();
                    } else {
                        mCategoryFoodDrinkCheckIcon.setVisibility(View.INVISIBLE);
                        mTmpFilterValues.removeCategory(MatchFilter.Category.food_drink);
                    }
                }else{
                    mCategoryFoodDrinkCheckIcon.setVisibility(View.VISIBLE);
                    mTmpFilterValues.addCategory(MatchFilter.Category.food_drink);
                }
            }
        }

        else if (id == R.id.match_filter_category_culture_container) {
            // Same premium gate as the outdoor row.
            if (MainApplication.getUser_2()==null || MainApplication.getUser_2().getPremiumLevel()<1) {
                FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m", "matching_filter");
            } else {
                if (mTmpFilterValues.getCategories().contains(MatchFilter.Category.culture)) {
                    // Culture stays when it is the only category left.
                    if (mTmpFilterValues.getCategories().size() <= 1) {
                        new MatchFilterNoCategoriesDialog(getContext()).create().show();
                    } else {
                        mCategoryCultureCheckIcon.setVisibility(View.INVISIBLE);
                        mTmpFilterValues.removeCategory(MatchFilter.Category.culture);
                    }
                }else{
                    mCategoryCultureCheckIcon.setVisibility(View.VISIBLE);
                    mTmpFilterValues.addCategory(MatchFilter.Category.culture);
                }
            }
        }

        else if (id == R.id.match_filter_category_virtual_container) {
            // Same premium gate as the outdoor row.
            if (MainApplication.getUser_2()==null || MainApplication.getUser_2().getPremiumLevel()<1) {
                FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m", "matching_filter");
            } else {
                if (mTmpFilterValues.getCategories().contains(MatchFilter.Category.virtual)) {
                    // Virtual stays when it is the only category left.
                    if (mTmpFilterValues.getCategories().size() <= 1) {
                        new MatchFilterNoCategoriesDialog(getContext()).create().show();
                    } else {
                        mCategoryVirtualCheckIcon.setVisibility(View.INVISIBLE);
                        mTmpFilterValues.removeCategory(MatchFilter.Category.virtual);
                    }
                }else{
                    mCategoryVirtualCheckIcon.setVisibility(View.VISIBLE);
                    mTmpFilterValues.addCategory(MatchFilter.Category.virtual);
                }
            }
        }

        else if (id == R.id.match_filter_category_other_container) {
            // Same premium gate as the outdoor row.
            if (MainApplication.getUser_2()==null || MainApplication.getUser_2().getPremiumLevel()<1) {
                FullscreenPremiumActivity.startBuyFullscreenPremiumActivity(getContext(), "co.solsatra.v2.premium_1m", "matching_filter");
            } else {
                if (mTmpFilterValues.getCategories().contains(MatchFilter.Category.other)) {
                    // Other stays when it is the only category left.
                    if (mTmpFilterValues.getCategories().size() <= 1) {
                        new MatchFilterNoCategoriesDialog(getContext()).create().show();
                    } else {
                        mCategoryOtherCheckIcon.setVisibility(View.INVISIBLE);
                        mTmpFilterValues.removeCategory(MatchFilter.Category.other);
                    }
                }else{
                    mCategoryOtherCheckIcon.setVisibility(View.VISIBLE);
                    mTmpFilterValues.addCategory(MatchFilter.Category.other);
                }
            }
        }

    }

    /**
     * Maps a button id to a type when that button becomes checked. Unchecking changes nothing, and
     * unknown ids are ignored.
     */
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int id = button.getId();

        if (id == R.id.match_filter_type_all_button) {
            if (isChecked) {
                mTmpFilterValues.setType(MatchFilter.Type.all);
            }
        } else if (id == R.id.match_filter_type_my_gender_button) {
            if (isChecked) {
                mTmpFilterValues.setType(MatchFilter.Type.my_gender);
            }
        } else if (id == R.id.match_filter_type_weekly_button) {
            if (isChecked) {
                mTmpFilterValues.setType(MatchFilter.Type.weekly);
            }
        }
    }

    private void updateSelectedDateText(long timestamp) {
        // Only positive timestamps are formatted; zero shows the generic date label.
        if (timestamp > 0) {
            Calendar now = Calendar.getInstance();
            // MaterialDatePicker returns midnight UTC in milliseconds, so the date is formatted in
            // UTC to show the picked day. In a zone west of UTC the same instant would read as the
            // previous day.
            now.setTimeZone(TimeZone.getTimeZone("UTC"));
            now.setTimeInMillis(timestamp);
            mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            mButtonSpecificDate.setText(mSimpleDateFormat.format(now.getTime()));
        } else {
            mButtonSpecificDate.setText(getResources().getString(R.string.matching_filter_date));
        }
    }

    private void showDatePicker(long timestamp) {
        // Zero means no date yet, so the picker opens on the current time.
        if (timestamp==0) {
            timestamp = System.currentTimeMillis();
        }

        MaterialDatePicker<Long> materialDatePicker = MaterialDatePicker.Builder.datePicker().setSelection(timestamp).build();
        // Only the positive button stores the selection; cancelling keeps the old timestamp.
        materialDatePicker.addOnPositiveButtonClickListener(selection -> mTmpFilterValues.setTimestamp(selection));
        // Runs on every close, confirmed or not, and re-checks the toggle to match the timestamp.
        // So tapping specific date and cancelling with no date set falls back to any date.
        materialDatePicker.addOnDismissListener(dialog -> {
            if (mTmpFilterValues.getTimestamp() == 0) {
                mButtonAnyDate.setChecked(true);
            } else {
                mButtonSpecificDate.setChecked(true);
            }

            updateSelectedDateText(mTmpFilterValues.getTimestamp());
        });

        // Shown through the activity's fragment manager under a fixed tag.
        materialDatePicker.show(requireActivity().getSupportFragmentManager(), "DatePickerDialog");
    }
}
