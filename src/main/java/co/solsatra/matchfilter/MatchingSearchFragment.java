/*
 * A search screen that queries matchings by free text near the device's current location and shows
 * the results in a paging RecyclerView. Pressing done on the keyboard resets the offset and
 * requests the first page from the activity-scoped MatchingSearchViewModel. Scrolling near the end
 * requests further pages, using the adapter's item count as the offset. The view model's loading
 * and result LiveData drive the progress bar, the no-result panel and the adapter contents.
 */
package co.solsatra.matchfilter;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import co.solsatra.BaseActivity;
import co.solsatra.R;
import co.solsatra.adapter.MyMatchingRecyclerItemDecoration;
import co.solsatra.utils.RecyclerViewLoadMore;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

public class MatchingSearchFragment extends Fragment {
    /**
     * Page size for every request: the first page is offset 0 with 25 items, and load-more
     * requests use the same limit.
     */
    private static final int DEFAULT_LIMIT = 25;
    public static final int LOAD_MORE_RANGE = 10;
    private static final String TAG = "MatchingSearchFragment";
    private ConstraintLayout mDescriptionContainer;
    private ConstraintLayout mNoResultContainer;
    private int mOffset;
    private ContentLoadingProgressBar mProgressBar;
    private RecyclerViewLoadMore mRecyclerView;
    private SearchedMatchingsRecyclerViewAdapter mRecyclerViewAdapter;
    private TextInputEditText mTextInputEditText;
    private TextInputLayout mTextInputLayout;
    private MatchingSearchViewModel mViewModel;

    public MatchingSearchFragment() {
        mOffset = 0;
    }

    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The view model is scoped to the activity, so search state is shared with anything else
        // that obtains it from the same activity.
        mViewModel = new ViewModelProvider(requireActivity()).get(MatchingSearchViewModel.class);
    }

    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.fragment_search_matching, viewGroup, false);
        final Toolbar supportActionBar = inflate.findViewById(R.id.toolbar);
        ((AppCompatActivity)requireActivity()).setSupportActionBar(supportActionBar);
        // The toolbar becomes the support action bar with its home/up affordance hidden. Leaving
        // the screen goes through the search field's start icon instead.
        if (((AppCompatActivity)requireActivity()).getSupportActionBar() != null) {
            ((ActionBar) Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar())).setDisplayHomeAsUpEnabled(false);
            ((ActionBar)Objects.requireNonNull(((AppCompatActivity)requireActivity()).getSupportActionBar())).setDisplayShowHomeEnabled(false);
        }
        mProgressBar = inflate.findViewById(R.id.progress_bar);
        mTextInputLayout = inflate.findViewById(R.id.text_input_layout);
        // The start icon closes the whole activity, acting as the screen's back button.
        mTextInputLayout.setStartIconOnClickListener(v -> requireActivity().finish());
        mTextInputEditText = inflate.findViewById(R.id.edittext_search);
        mTextInputEditText.setOnEditorActionListener((textView, n, keyEvent) -> {
            // 6 = IME action "done": start a new search
            if (n == 6) {
                mProgressBar.show();
                mDescriptionContainer.setVisibility(View.INVISIBLE);
                mNoResultContainer.setVisibility(View.INVISIBLE);
                // Without a known location no request is made. The spinner is hidden and the event
                // is consumed, which leaves both the description and no-result panels hidden.
                final Location currentLocation = BaseActivity.getCurrentLocation(requireActivity());
                if (currentLocation == null) {
                    mProgressBar.hide();
                    return true;
                }
                String text;
                if (mTextInputEditText.getText() != null) {
                    text = mTextInputEditText.getText().toString();
                } else {
                    text = "";
                }
                // A new query always restarts paging at offset 0, so results from an earlier
                // query's later pages are not continued.
                mOffset = 0;
                // currentLocation is known to be non-null here.
                mViewModel.searchMatchings(BaseActivity.getSessionKey(requireActivity()), currentLocation.getLatitude(), currentLocation.getLongitude(), BaseActivity.getSelectedRadiusInMeters(requireContext()), text, mOffset, DEFAULT_LIMIT);
                // The displayed results in the view model are cleared after the new request is
                // issued.
                mViewModel.clearSearchedMatchings();
                hideKeyboard();
                return true;
            } else {
                return false;
            }
        });
        showKeyboard();
        mDescriptionContainer = inflate.findViewById(R.id.search_matching_description_container);
        mNoResultContainer = inflate.findViewById(R.id.search_matching_no_result_container);
        // The value 4 is LayoutTransition.CHANGING, which animates these panels when their
        // children change size as well as when views appear or disappear.
        mDescriptionContainer.getLayoutTransition().enableTransitionType(4);
        mNoResultContainer.getLayoutTransition().enableTransitionType(4);
        mRecyclerView = inflate.findViewById(R.id.recycler_view);
        mRecyclerViewAdapter = new SearchedMatchingsRecyclerViewAdapter(requireContext());
        mRecyclerView.addItemDecoration(new MyMatchingRecyclerItemDecoration(requireContext()));
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // Orientation 1 is vertical, not reversed.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
        mRecyclerView.setLoadMoreRange(LOAD_MORE_RANGE);
        // The load-more callback reads the current query text and location again, so later pages
        // follow whatever is in the field now.
        mRecyclerView.setLoadMoreListener(new RecyclerViewLoadMore.LoadMoreListener() {
            public void onLoadMore() {
                Log.d(TAG, "load more");
                try {
                    // The next offset equals the number of items already shown. After a first page
                    // of 25, the next request asks for items starting at 25.
                    MatchingSearchFragment.this.mOffset = MatchingSearchFragment.this.mRecyclerViewAdapter.getItemCount();
                    synchronized (this) {
                        // A request is sent only when the view model reports loading as exactly
                        // false and loadMore as exactly true. A null value blocks it, and the
                        // loading check prevents a second page request while one is in flight.
                        if (Boolean.FALSE.equals(MatchingSearchFragment.this.mViewModel.isLoading().getValue()) && Boolean.TRUE.equals(MatchingSearchFragment.this.mViewModel.loadMore())) {
                            final Location currentLocation = BaseActivity.getCurrentLocation(MatchingSearchFragment.this.requireContext());
                            final Object text = "";
                            String string;
                            if (MatchingSearchFragment.this.mTextInputEditText.getText() != null) {
                                string = MatchingSearchFragment.this.mTextInputEditText.getText().toString();
                            } else {
                                string = (String)text;
                            }
                            MatchingSearchFragment.this.mViewModel.searchMatchings(BaseActivity.getSessionKey(MatchingSearchFragment.this.requireContext()), currentLocation.getLatitude(), currentLocation.getLongitude(), BaseActivity.getSelectedRadiusInMeters(MatchingSearchFragment.this.requireContext()), string, MatchingSearchFragment.this.mOffset, DEFAULT_LIMIT);
                        }
                    }
                }
                catch (Exception e) {
                    // Any failure while building the request is recorded to Crashlytics instead of
                    // crashing the scroll callback.
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        });
        return inflate;
    }

    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Observers use the activity as lifecycle owner, so they stay registered as long as the
        // activity rather than the fragment's view.
        mViewModel.isLoading().observe(requireActivity(), aBoolean -> {
            if (aBoolean) {
                mProgressBar.show();
            } else {
                mProgressBar.hide();
            }
        });
        mViewModel.searchedMatchings().observe(requireActivity(), searchedMatchings -> {
            mDescriptionContainer.setVisibility(View.INVISIBLE);
            if (searchedMatchings == null) {
                return;
            }
            // An empty list shows the no-result panel only once loading has finished, so a list
            // cleared for a fresh search does not flash "no results" while the request is still
            // running.
            if (searchedMatchings.size() == 0) {
                if (Boolean.FALSE.equals(mViewModel.isLoading().getValue())) {
                    mNoResultContainer.setVisibility(View.VISIBLE);
                }
            }
            else {
                mNoResultContainer.setVisibility(View.INVISIBLE);
            }
            mRecyclerViewAdapter.setItems(searchedMatchings);
        });
    }

    private void showKeyboard() {
        mTextInputEditText.requestFocus();
        ((InputMethodManager)requireActivity().getSystemService("input_method")).showSoftInput(mTextInputEditText, 1);
        // Flag 1 on the line above is SHOW_IMPLICIT, and mode 16 is SOFT_INPUT_ADJUST_RESIZE,
        // which shrinks the window so the list stays above the keyboard.
        requireActivity().getWindow().setSoftInputMode(16);
    }

    private void hideKeyboard() {
        ((InputMethodManager)requireActivity().getSystemService("input_method")).hideSoftInputFromWindow(mTextInputEditText.getWindowToken(), 0);
    }
}
