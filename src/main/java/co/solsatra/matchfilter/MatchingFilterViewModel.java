/*
 * Holds the current match filter for the filter bottom sheets and their observers, exposing it
 * read-only as LiveData and replacing it through setFilterValues.
 */
package co.solsatra.matchfilter;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class MatchingFilterViewModel extends AndroidViewModel {
    
    private final android.app.Application application;
    
    private final MutableLiveData<MatchFilter> mFilterValues;
    
    public MatchingFilterViewModel(final Application application) {
        super(application);
        // Starts with a fresh MatchFilter, so getFilter returns a non-null filter until someone
        // sets null. LiveData's setValue must run on the main thread.
        mFilterValues = new MutableLiveData<>(new MatchFilter());
        this.application = application;
    }
    
    public LiveData<MatchFilter> getFilterValues() {
        return mFilterValues;
    }
    
    public MatchFilter getFilter() {
        return mFilterValues.getValue();
    }
    
    public void setFilterValues(final MatchFilter matchFilter) {
        mFilterValues.setValue(matchFilter);
    }
}
