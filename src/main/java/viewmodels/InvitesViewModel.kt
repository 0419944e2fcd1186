package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Matching
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.MatchingRepository
import z2.MatchingsState
import z2.MatchingsState.MatchingsEvent

/** The matchings the current user blocked, as a paged source, and their unblocking. */
@HiltViewModel
class InvitesViewModel @Inject constructor(
    private val matchingRepository: MatchingRepository
) : ViewModel() {

    private val source = Source()

    fun source(): Source = source

    /** Unblocks the matching; on success it leaves the list. */
    fun unblockMatching(matchingId: Long, successListener: () -> Unit, errorListener: (EndpointError) -> Unit) {
        viewModelScope.launch {
            val response = matchingRepository.unblockMatching(matchingId)
            if (response.data != null) {
                source.remove(matchingId)
                successListener()
            } else {
                errorListener(response.error ?: EndpointError())
            }
        }
    }

    inner class Source {
        private val list = mutableListOf<Matching>()
        private val events = MutableLiveData<MatchingsState>(MatchingsEvent.MatchingsEmptyEvent)
        private var hasMore = true
        private var loading = false
        private var generation = 0

        fun events(): LiveData<MatchingsState> = events

        /** The loaded matchings; the same list object for the life of the view model. */
        fun items(): List<Matching> = list

        fun count() = list.size

        fun hasMore() = hasMore

        /** Clears the list and loads its first page. */
        fun reload() {
            generation++
            list.clear()
            hasMore = true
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
            viewModelScope.launch {
                val response = matchingRepository.fetchBlockedMatchings(list.size, PAGE_SIZE)
                // An answer to a request made before the last reload is dropped.
                if (asked != generation) return@launch
                loading = false
                val page = response.data
                if (page == null) {
                    events.value = MatchingsEvent.MatchingsErrorEvent(response.error)
                    return@launch
                }
                hasMore = page.size >= PAGE_SIZE
                list.addAll(page)
                events.value = MatchingsEvent.MatchingsLoadedEvent
            }
        }

        fun remove(matchingId: Long) {
            list.removeAll { it.id == matchingId }
            events.value = MatchingsEvent.MatchingsLoadedEvent
        }
    }

    companion object {
        private const val PAGE_SIZE = 25
    }
}
