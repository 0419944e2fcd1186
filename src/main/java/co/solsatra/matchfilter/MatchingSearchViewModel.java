package co.solsatra.matchfilter;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import co.solsatra.endpoint.Objects.Matchings;
import co.solsatra.endpoint.Repository;

/**
 * Holds paged search results for the match filter screen; each successful search appends to the
 * list rather than replacing it, so callers clear it before a fresh search.
 */
public class MatchingSearchViewModel extends AndroidViewModel {

    private static final String TAG = "MatchingSearchViewModel";

    private final Application mApplication;
    private final MutableLiveData<Boolean> mLoadingLiveData = new MutableLiveData<>(false);
    private boolean mLoadMoreMatchingsLiveData = true;

    private final MutableLiveData<Matchings> mSearchedMatchingsLiveData = new MutableLiveData<>();

    public MatchingSearchViewModel(Application application) {
        super(application);
        mApplication = application;
    }

    /**
     * Loading is set to true at once and back to false first thing in the callback, even when the
     * result is null, so a failed read still ends the spinner.
     */
    public void searchMatchings(String sessionKey, double latitude, double longitude, int distance, String categories, int page, int amount) {
        mLoadingLiveData.setValue(true);
        Repository.executeReadAsync(new Repository.SearchMatchingsTask(sessionKey, latitude, longitude, distance, page, amount, categories), (matchings) -> {
            // Loading ends before the results are handed on, so that an empty result shows the
            // empty view.
            mLoadingLiveData.setValue(false);
            if (matchings != null) {
                // A page shorter than the requested amount marks the end of results; e.g. amount
                // 20 and 12 returned stops further paging. The flag is never set back to true
                // here.
                if (matchings.size() == 0 || matchings.size() < amount) {
                    this.mLoadMoreMatchingsLiveData = false;
                }
                // Appends into the list already held so earlier pages stay visible; setValue is
                // called again so observers are told about the in-place change.
                Matchings mMatchings = mSearchedMatchingsLiveData.getValue();
                if (mMatchings == null) {
                    mMatchings = new Matchings();
                }
                mMatchings.addAll(matchings);
                mSearchedMatchingsLiveData.setValue(mMatchings);
            }
        });
    }

    public LiveData<Matchings> searchedMatchings() {
        return mSearchedMatchingsLiveData;
    }

    /**
     * Replaces the results with an empty list, not null, so the next search appends to a fresh
     * list.
     */
    public void clearSearchedMatchings() {
        mSearchedMatchingsLiveData.setValue(new Matchings());
        mLoadMoreMatchingsLiveData = true;
    }

    public LiveData<Boolean> isLoading() {
        return mLoadingLiveData;
    }

    public boolean loadMore() {
        return mLoadMoreMatchingsLiveData;
    }
}
