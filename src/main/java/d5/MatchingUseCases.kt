/*
 * A singleton holding the finished matchings, their load state, the sort order and the filter; it
 * reloads from MatchingRepository whenever the order or filter changes. Most members return
 * functions rather than values, so callers invoke the lambda they get back; all those lambdas
 * share the same state and Mutex. Every load asks for the whole list from the start with a limit
 * that grows, never for an offset.
 */
package d5

import api.ApiResponse
import co.solsatra.cleanarch.domain.model.MatchingFilter
import co.solsatra.endpoint.objects.Matching
import d5.MatchingSort.SortOption
import k2.LoadState
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import repository.MatchingRepository
import x8.FetchParams
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The finished matchings of the my-matchings tab: loaded in the chosen order and filter, one more page each
 * time the list asks for it (a null FetchParams), the list with what is loading, and the order.
 */
@Singleton
class MatchingUseCases @Inject constructor(private val matchingRepository: MatchingRepository) {

    /** The matchings last loaded (null before the first answer) and the load that runs. */
    data class FinishedMatchings(val matchings: List<Matching>? = null, val loadState: LoadState? = null)

    private val finished = MutableStateFlow(FinishedMatchings())
    private val sort = MutableStateFlow(SortOption.DATE)
    /**
     * A plain var read when each load starts; no flow announces a change of it.
     */
    private var filter = MatchingFilter()
    /** One load at a time, so that the last one asked for (a new order or filter) is the one shown. */
    private val loading = Mutex()

    fun finishedMatchings(): () -> Flow<FinishedMatchings> = { finished }

    fun sortOption(): () -> Flow<SortOption> = { sort }

    fun setSortOption(): suspend (SortOption) -> Unit = { option ->
        if (sort.value != option) {
            sort.value = option
            // Default reloads with at least one page and keeps as many rows as are shown.
            fetchMatchings()(FetchParams.Default)
        }
    }

    fun filter(): MatchingFilter = filter

    /** The reload outlives the filter screen that saves, which leaves at once. */
    fun setFilter(): suspend (MatchingFilter) -> Unit = { newFilter ->
        if (filter != newFilter) {
            filter = newFilter
            withContext(NonCancellable) { fetchMatchings()(FetchParams.Default) }
        }
    }

    fun fetchMatchings(): suspend (FetchParams?) -> ApiResponse<List<Matching>>? = { params -> loading.withLock {
        // Counted inside the lock, so a load that had to wait sees the list the previous load
        // left.
        val shown = finished.value.matchings.orEmpty().size
        // A next page only when the last answer filled its page.
        if (params == null && (shown == 0 || shown % PAGE_SIZE != 0)) null else {
            // Default and Refresh keep the current length: 60 shown reloads 60 rows, none shown
            // loads 25.
            val limit = if (params == null) shown + PAGE_SIZE else maxOf(PAGE_SIZE, shown)
            // Null params show LoadingMore, Refresh shows Refreshing and any other FetchParams
            // shows Loading; the current list stays in place while this shows.
            finished.update { it.copy(loadState = when (params) { null -> LoadState.LoadingMore; FetchParams.Refresh -> LoadState.Refreshing; else -> LoadState.Loading }) }
            // Categories are joined by key with commas, and an empty selection sends null. A
            // failed answer keeps the old list; either way the load state is cleared.
            matchingRepository.fetchFinishedMatchings(sort.value.value, limit, filter.categories.joinToString(",") { it.key }.ifEmpty { null }).also { response ->
                finished.update { FinishedMatchings(response.data ?: it.matchings, null) }
            }
        }
    } }

    fun fetchMatchingById(): suspend (Long) -> ApiResponse<Matching> = { id -> matchingRepository.fetchMatching(id) }

    private companion object {
        const val PAGE_SIZE = 25
    }
}
