/*
 * Keeps one growing list and a LiveData of MatchingsState events. refresh bumps a generation
 * counter, clears the list, posts the empty event and then calls loadMore. loadMore fetches at
 * offset list.size and appends, so each offset follows the items already held. Only one load runs
 * at a time, and an answer to a load started before a refresh is dropped by its generation. remove
 * filters items through idOf and posts the loaded event again.
 */
package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiResponse
import co.solsatra.endpoint.objects.EndpointError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import z2.MatchingsState
import z2.MatchingsState.MatchingsEvent

/**
 * A list of the server's, loaded page by page in [scope] through [fetch] (offset, limit), with the
 * events the muted-users and blocked-matchings screens observe.
 */
open class PagedList<T>(
    private val scope: CoroutineScope,
    private val idOf: (T) -> Long,
    private val fetch: suspend (offset: Int, limit: Int) -> ApiResponse<List<T>>
) {
    private val list = mutableListOf<T>()
    /**
     * LiveData replays its last value, so a new observer sees the empty event until the first page
     * arrives.
     */
    private val events = MutableLiveData<MatchingsState>(MatchingsEvent.MatchingsEmptyEvent)
    private var hasMore = true
    private var loading = false
    /**
     * Counts refreshes; each load compares the value it started under against this.
     */
    private var generation = 0

    fun events(): LiveData<MatchingsState> = events

    /** The loaded items; the same list object for the life of the view model. */
    fun items(): List<T> = list

    fun count() = list.size

    fun hasMore() = hasMore

    /** Clears the list and loads its first page. */
    fun refresh() {
        generation++
        list.clear()
        hasMore = true
        // Clearing the flag lets the new load start even while one from before the refresh is
        // still running; that older answer is then dropped by the generation check.
        loading = false
        events.value = MatchingsEvent.MatchingsEmptyEvent
        loadMore()
    }

    fun loadMore() {
        if (loading || !hasMore) return
        loading = true
        val asked = generation
        // No loading event: the list's screen hands its adapter the list on the empty event,
        // which has to stay the last one it sees until the page is in.
        scope.launch {
            val response = fetch(list.size, PAGE_SIZE)
            // An answer to a request made before the last refresh is dropped.
            if (asked != generation) return@launch
            loading = false
            val page = response.data
            if (page == null) {
                // An error leaves hasMore and the list as they were, so a later loadMore asks for
                // the same offset again.
                events.value = MatchingsEvent.MatchingsErrorEvent(response.error)
                return@launch
            }
            // A full page means more may follow. With 25 asked, 25 received keeps hasMore true,
            // and 24 ends the paging.
            hasMore = page.size >= PAGE_SIZE
            list.addAll(page)
            events.value = MatchingsEvent.MatchingsLoadedEvent
        }
    }

    fun remove(id: Long) {
        list.removeAll { idOf(it) == id }
        events.value = MatchingsEvent.MatchingsLoadedEvent
    }

    companion object {
        private const val PAGE_SIZE = 25
    }
}
