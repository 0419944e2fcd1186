/*
 * Shows the muted users through a PagedList keyed by user id and unmutes one user in
 * viewModelScope. An answer with data removes that id from state and then calls success. Any other
 * answer calls error with the server's error, or with a default one when there is none.
 */
package viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import repository.UserRepository

/** The users the current user muted, as a paged list, and their unmuting. */
@HiltViewModel
class MutedUsersViewModel @Inject constructor(
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Items are keyed by user id, so remove drops every loaded entry with that id.
     */
    val state = PagedList<User>(viewModelScope, { it.id }, userRepository::fetchMutedUsers)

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
}
