/*
 * Loads the stored nearby-users filter, shows it on the age slider, the gender radio buttons and
 * the sort checkmarks, and writes every edit straight back. Each listener changes the object
 * returned by filter(), then calls save(), which stores it and flags the users fragment for
 * refresh. show() copies the filter onto the controls and, where needed, replaces a null filter or
 * missing values with defaults. The mShowing flag keeps the slider listener from storing anything
 * while show() moves the thumbs. Reset stores a null filter, and the next edit builds a fresh one.
 */
package co.solsatra.premium;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.databinding.ActivityPremiumUserExploreFilterBinding;
import co.solsatra.endpoint.Objects.UserExploreFilter;
import co.solsatra.fragments.main.discover.DiscoverUsersFragment;

/**
 * The discover tab's filter: age range, gender and order of the nearby users. Each change is
 * stored at once (BaseActivity.setUserExploreFilter) and the users tab reloads when it shows again.
 * Started from the discover toolbar's filter item (DiscoverUsersFragment.showFilterDialog).
 */
public class PremiumUserExploreFilterActivity extends BaseActivity {

    private ActivityPremiumUserExploreFilterBinding binding;
    private UserExploreFilter mFilter;
    /** True while show() sets the controls, so that their listeners store nothing. */
    private boolean mShowing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPremiumUserExploreFilterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.discover_filter_title);
        }
        // mFilter may be null, as the reset below makes it; both show() and filter() treat null as
        // the defaults.
        mFilter = getUserExploreFilter();
        // show() runs before any listener is attached, so setting the controls here stores
        // nothing.
        show();

        // The slider reports its values in thumb order, so the first is taken as the minimum and
        // the last as the maximum, each rounded to a whole year. Without the mShowing check,
        // setValues in show() would fire this listener and store the displayed values. For
        // example, a stored minimum of 0, which means no limit, would be saved as the slider's
        // lower bound.
        binding.premiumUserExploreFilterAgeFilterRangeSeekbar.addOnChangeListener((slider, value, fromUser) -> {
            if (!mShowing) {
                List<Float> values = slider.getValues();
                filter().setAgeFilterMin(Math.round(values.get(0)));
                filter().setAgeFilterMax(Math.round(values.get(values.size() - 1)));
                save();
                // The title is read back from mFilter after rounding, so it shows the whole
                // numbers that were stored, not the raw thumb positions.
                binding.premiumUserExploreFilterAgeFilterCardviewContainerTitle.setText(getString(R.string.discover_filter_age_range,
                        mFilter.getAgeFilterMin(), mFilter.getAgeFilterMax()));
            }
        });
        binding.premiumUserExploreFilterGenderAllRadiobutton.setOnClickListener(v -> setGender(UserExploreFilter.GENDER_FILTER_ALL));
        binding.premiumUserExploreFilterGenderFemaleRadiobutton.setOnClickListener(v -> setGender(UserExploreFilter.GENDER_FILTER_FEMALE));
        binding.premiumUserExploreFilterGenderMaleRadiobutton.setOnClickListener(v -> setGender(UserExploreFilter.GENDER_FILTER_MALE));
        binding.premiumUserExploreFilterSortByDistanceContainer.setOnClickListener(v -> setSortBy(UserExploreFilter.SORT_BY_DISTANCE));
        binding.premiumUserExploreFilterSortByLatestContainer.setOnClickListener(v -> setSortBy(UserExploreFilter.SORT_BY_LATEST));
        binding.premiumUserExploreFilterSortByOnlineContainer.setOnClickListener(v -> setSortBy(UserExploreFilter.SORT_BY_ONLINE));
        binding.premiumUserExploreFilterSortByRandomContainer.setOnClickListener(v -> setSortBy(UserExploreFilter.SORT_BY_RANDOM));
        // mFilter is cleared before save(), so null is what gets stored. show() then renders the
        // defaults.
        binding.premiumUserExploreFilterResetFilterCardview.setOnClickListener(v -> {
            mFilter = null;
            save();
            show();
        });
    }

    /** The filter being edited; a new one (no age, all genders, by distance) on the first change. */
    private UserExploreFilter filter() {
        // A new filter has 0 for both ages, and show() reads 0 as no limit.
        if (mFilter == null) {
            mFilter = new UserExploreFilter(UserExploreFilter.GENDER_FILTER_ALL, 0, 0, UserExploreFilter.SORT_BY_DISTANCE, null);
        }
        return mFilter;
    }

    /**
     * Unlike setSortBy, this does not call show(); the clicked radio button already shows its own
     * checked state.
     */
    private void setGender(String gender) {
        filter().setGenderFilter(gender);
        save();
    }

    private void setSortBy(String sortBy) {
        filter().setSortBy(sortBy);
        save();
        // The sort rows are plain containers with checkmark icons, and only show() moves the
        // visible check.
        show();
    }

    private void save() {
        // The refresh flag is set on every save, including the reset's null.
        setUserExploreFilter(getContext(), mFilter);
        DiscoverUsersFragment.setRefreshPremiumUserExploreWithRefreshLayoutFragment(true);
    }

    /** Sets the controls from the filter (no filter: the whole age range, all genders, by distance). */
    private void show() {
        mShowing = true;
        float from = binding.premiumUserExploreFilterAgeFilterRangeSeekbar.getValueFrom();
        float to = binding.premiumUserExploreFilterAgeFilterRangeSeekbar.getValueTo();
        // An age of 0 or less falls back to the slider bound. If the slider spans 18 to 99, a
        // stored minimum of 0 and maximum of 40 places the thumbs at 18 and 40.
        int min = mFilter != null && mFilter.getAgeFilterMin() > 0 ? mFilter.getAgeFilterMin() : (int) from;
        int max = mFilter != null && mFilter.getAgeFilterMax() > 0 ? mFilter.getAgeFilterMax() : (int) to;
        // The values are clamped to valueFrom..valueTo because the slider does not accept values
        // outside its range; the title below shows min and max unclamped.
        binding.premiumUserExploreFilterAgeFilterRangeSeekbar.setValues(Math.max(from, min), Math.min(to, max));
        binding.premiumUserExploreFilterAgeFilterCardviewContainerTitle.setText(getString(R.string.discover_filter_age_range, min, max));

        String gender = mFilter != null && mFilter.getGenderFilter() != null ? mFilter.getGenderFilter() : UserExploreFilter.GENDER_FILTER_ALL;
        binding.premiumUserExploreFilterGenderFemaleRadiobutton.setChecked(UserExploreFilter.GENDER_FILTER_FEMALE.equals(gender));
        binding.premiumUserExploreFilterGenderMaleRadiobutton.setChecked(UserExploreFilter.GENDER_FILTER_MALE.equals(gender));
        // All is checked for any value other than female or male, an unknown string included, so
        // exactly one radio button ends up checked.
        binding.premiumUserExploreFilterGenderAllRadiobutton.setChecked(!UserExploreFilter.GENDER_FILTER_FEMALE.equals(gender)
                && !UserExploreFilter.GENDER_FILTER_MALE.equals(gender));

        String sortBy = mFilter != null && mFilter.getSortBy() != null ? mFilter.getSortBy() : UserExploreFilter.SORT_BY_DISTANCE;
        // orders and checks are parallel lists: entry i of one belongs to entry i of the other, so
        // both must keep the same order.
        List<String> orders = Arrays.asList(UserExploreFilter.SORT_BY_DISTANCE, UserExploreFilter.SORT_BY_LATEST,
                UserExploreFilter.SORT_BY_ONLINE, UserExploreFilter.SORT_BY_RANDOM);
        List<ImageView> checks = Arrays.asList(binding.premiumUserExploreFilterSortByDistanceIconCheck,
                binding.premiumUserExploreFilterSortByLatestIconCheck, binding.premiumUserExploreFilterSortByOnlineIconCheck,
                binding.premiumUserExploreFilterSortByRandomIconCheck);
        for (int i = 0; i < orders.size(); i++) {
            // INVISIBLE rather than GONE keeps the space of each hidden check, so the rows do not
            // shift when the selection changes.
            checks.get(i).setVisibility(orders.get(i).equals(sortBy) ? View.VISIBLE : View.INVISIBLE);
        }
        mShowing = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Leaving needs no save, since each change was already stored.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
