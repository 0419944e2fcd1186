/*
 * Keeps a paged list of nearby matchings and its loading state, and reloads from the start
 * whenever the filter or sort changes. Source owns the list and a generation counter. refresh
 * bumps the counter, and loadMore tags each request with it. The saved default sort streams in
 * from the settings repository.
 */
package c3

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.Repository
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Impression
import co.solsatra.endpoint.objects.Matching
import co.solsatra.matchfilter.MatchFilter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import model.MatchingSettings
import org.apache.commons.lang.SerializationUtils
import repository.MatchingRepository
import repository.SettingsRepository
import v1.SessionHelper
import z2.MatchingsState.MatchingsEvent

/**
 * The nearby matchings of the first tab: a paged source of the upcoming matchings near the user's
 * location, with the filter of the all-filters dialog and the sort of the sort dialog.
 */
@HiltViewModel
class InvitesViewModel @Inject constructor(
    application: Application,
    private val matchingRepository: MatchingRepository,
    settingsRepository: SettingsRepository
) : AndroidViewModel(application) {

    private val source = Source()

    /** The user's saved default sort: the server orders the list by it while no sort of its own is chosen. */
    var defaultSort: MatchingSettings.SortOption? = null
        private set

    init {
        // Collected for the ViewModel's lifetime; defaultSort stays null until the first value
        // arrives.
        viewModelScope.launch { settingsRepository.sortBy().collect { defaultSort = it } }
    }

    fun source(): Source = source

    /**
     * Only logs how many impressions came and calls success; error is never called.
     */
    fun sendImpressions(impressions: List<Impression>, success: () -> Unit, error: (EndpointError) -> Unit) {
        Log.d(TAG, "impressions: ${impressions.size}")
        success()
    }

    inner class Source {
        val list = mutableListOf<Matching>()
        private val state = MutableLiveData<MatchingsEvent>(MatchingsEvent.MatchingsEmptyEvent)
        private var hasMore = true
        private var loading = false
        private var generation = 0
        var filter = MatchFilter()
            private set
        var sort: String? = null
            private set

        fun liveState(): LiveData<MatchingsEvent> = state

        fun size() = list.size

        fun hasMore() = hasMore

        /** The filter dialogs edit the applied filter in place: the list keeps a copy and reloads when that differs. */
        fun setFilter(filter: MatchFilter) {
            // Equal bytes mean nothing changed, so there is no reload. The serialized clone is a
            // deep copy, so later in-place edits by the dialog cannot reach the stored filter.
            if (SerializationUtils.serialize(filter).contentEquals(SerializationUtils.serialize(this.filter))) return
            this.filter = SerializationUtils.clone(filter) as MatchFilter
            refresh()
        }

        fun setSort(sort: String?) {
            // There is no equality check here, so choosing the same sort again still reloads.
            this.sort = sort
            refresh()
        }

        /** Clears the list and loads its first page. */
        fun refresh() {
            generation++
            list.clear()
            hasMore = true
            // loading is reset too, so the new first page starts even while an old request is
            // still out.
            loading = false
            state.value = MatchingsEvent.MatchingsEmptyEvent
            loadMore()
        }

        fun loadMore() {
            // These guards make repeated scroll triggers harmless: a call during a load, or after
            // a short page, does nothing.
            if (loading || !hasMore) return
            loading = true
            val asked = generation
            // Fields and the LiveData are set synchronously here, so loadMore must run on the main
            // thread, as setValue requires.
            state.value = MatchingsEvent.MatchingsLoadingEvent
            val context = getApplication<Application>()
            val location = Repository.getLocation(context)
            // A location of exactly 0.0, 0.0 counts as unknown, and both coordinates then go as
            // null.
            val known = location.latitude != 0.0 || location.longitude != 0.0
            val gender = SessionHelper.getUserLiveData().value?.gender?.toString()?.lowercase()
            viewModelScope.launch {
                val response = matchingRepository.fetchNearbyMatchings(
                    location.latitude.takeIf { known }, location.longitude.takeIf { known },
                    filter, gender, sort, list.size, PAGE_SIZE
                )
                // An answer to a request made before the last refresh is dropped.
                if (asked != generation) return@launch
                loading = false
                val page = response.data
                if (page == null) {
                    state.value = MatchingsEvent.MatchingsErrorEvent(response.error)
                    return@launch
                }
                // 15 items mean more may follow, while 9 mean the end. A last page of exactly 15
                // costs one extra request that comes back empty.
                hasMore = page.size >= PAGE_SIZE
                list.addAll(page)
                state.value = MatchingsEvent.MatchingsLoadedEvent
            }
        }
    }

    companion object {
        private val TAG = InvitesViewModel::class.java.simpleName
        private const val PAGE_SIZE = 15
    }
}
