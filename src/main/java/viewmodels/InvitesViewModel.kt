/*
 * Holds the blocked matchings as a paged list and lifts a block. unblockMatching runs the
 * repository call in viewModelScope. On an answer with data, it drops the matching from the same
 * list that source() hands out, then calls the success listener.
 */
package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Matching
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.MatchingRepository

/** The matchings the current user blocked, as a paged source, and their unblocking. */
@HiltViewModel
class InvitesViewModel @Inject constructor(
    private val matchingRepository: MatchingRepository
) : ViewModel() {

    /**
     * There is one Source per view model, so every call to source() returns the same list and the
     * same events.
     */
    private val source = Source()

    fun source(): Source = source

    /** Unblocks the matching; on success it leaves the list. */
    fun unblockMatching(matchingId: Long, successListener: () -> Unit, errorListener: (EndpointError) -> Unit) {
        viewModelScope.launch {
            val response = matchingRepository.unblockMatching(matchingId)
            if (response.data != null) {
                // The matching is removed before the listener runs, so the list is already updated
                // when the screen reacts.
                source.remove(matchingId)
                successListener()
            } else {
                // An answer with no data and no error object still reaches the listener, as a
                // default EndpointError.
                errorListener(response.error ?: EndpointError())
            }
        }
    }

    /** The blocked matchings; the screen names a refresh "reload". */
    inner class Source : PagedList<Matching>(viewModelScope, { it.id }, matchingRepository::fetchBlockedMatchings) {
        fun reload() = refresh()
    }
}
