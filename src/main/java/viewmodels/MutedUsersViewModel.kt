package viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.UserRepository
import z2.MatchingsState
import z2.MatchingsState.MatchingsEvent

/** The users the current user muted, as a paged list, and their unmuting. */
@HiltViewModel
class MutedUsersViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    val state = State()

    /** Unmutes the user; on success the user leaves the list. */
    fun unmute(user: User, success: () -> Unit, error: (EndpointError) -> Unit) {
        viewModelScope.launch {
            val response = userRepository.unmuteUser(user.id)
            if (response.data != null) {
                state.remove(user.id)
                success()
            } else {
                error(response.error ?: EndpointError())
            }
        }
    }

    inner class State {
        private val list = mutableListOf<User>()
        private val events = MutableLiveData<MatchingsState>(MatchingsEvent.MatchingsEmptyEvent)
        private var hasMore = true
        private var loading = false
        private var generation = 0

        fun events(): LiveData<MatchingsState> = events

        /** The loaded users; the same list object for the life of the view model. */
        fun items(): List<User> = list

        fun count() = list.size

        fun hasMore() = hasMore

        /** Clears the list and loads its first page. */
        fun refresh() {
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
                val response = userRepository.fetchMutedUsers(list.size, PAGE_SIZE)
                // An answer to a request made before the last refresh is dropped.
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

        fun remove(userId: Long) {
            list.removeAll { it.id == userId }
            events.value = MatchingsEvent.MatchingsLoadedEvent
        }
    }

    companion object {
        private const val PAGE_SIZE = 25
    }
}
