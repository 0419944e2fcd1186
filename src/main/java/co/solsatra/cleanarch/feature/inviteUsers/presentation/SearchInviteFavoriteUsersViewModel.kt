/*
 * Holds the state of a user list that supports searching, liking and inviting: a stream of
 * favorite users fills the list and its loading state, while searches write only an error into
 * that same state. Results of liking and inviting are not stored in the state but sent once to the
 * screen as events. Set userId before calling the other methods, since every repository call reads
 * it, and changing it invalidates cached users.
 */
package co.solsatra.cleanarch.feature.inviteusers.presentation

import requests.LikesRequest
import actions.UserAction
import api.ApiResponse
import network.LoadingState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecases.InviteUseCases
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Impression
import co.solsatra.endpoint.objects.User
import analytics.AnalyticsEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SearchInviteFavoriteUsersViewModel @Inject constructor(
    private val useCases: InviteUseCases
) : ViewModel() {
    /**
     * One immutable snapshot that the screen renders; every change is made with copy inside
     * update, so concurrent writers don't lose each other's fields.
     */
    data class SearchUiState(
        val data: List<User>? = null,
        val error: EndpointError? = null,
        val isLoading: LoadingState? = null,
        val isInvitingAllUsers: Boolean = false
    )

    sealed class SearchEvent {
        class InviteAllCompleted(val result: ApiResponse<*>) : SearchEvent()
        class InviteUserCompleted(val result: ApiResponse<User>) : SearchEvent()
    }

    private val mutableState = MutableStateFlow(SearchUiState())
    val uiState = mutableState.asStateFlow()

    /**
     * Assigning the current value again does nothing; for example, setting 5 twice invalidates
     * cached users only once.
     */
    var userId: Long = 0
        set(value) {
            if (field != value) {
                field = value
                useCases.invalidateUsers().invoke()
            }
        }

    private var query: String? = null

    /**
     * With no capacity given, send suspends until a collector of eventFlow takes the event, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val events = Channel<SearchEvent>()

    val eventFlow = events.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Runs for the ViewModel's lifetime; each emission replaces data and isLoading but
            // leaves error and isInvitingAllUsers as they were.
            useCases.favoriteUsers().flow().collect {
                mutableState.update { state ->
                    state.copy(
                        data = it.users,
                        isLoading = it.loadingState
                    )
                }
            }
        }
    }

    fun refresh(refreshType: LikesRequest? = null) {
        // Does nothing until loadUsers has stored a query.
        query?.let { query ->
            loadUsers(query, refreshType)
        }
    }

    fun search(query: String) {
        // The flag works as a guard: a call made while an earlier request, or its 200 ms tail, is
        // still running returns at once.
        if (uiState.value.isInvitingAllUsers) {
            return
        }

        viewModelScope.launch {
            mutableState.update {
                it.copy(isInvitingAllUsers = true)
            }

            val result =
                useCases.likeRepository().like(userId, UserAction.Kind.LIKED, query)
            events.send(SearchEvent.InviteAllCompleted(result))

            // Keeps the flag true for 200 ms after the event is sent, so calls in that window also
            // return early.
            delay(200)

            mutableState.update {
                it.copy(isInvitingAllUsers = false)
            }
        }
    }

    fun inviteUser(user: User) {
        viewModelScope.launch {
            val result = useCases.inviteRepository().inviteUser(user, userId)
            events.send(SearchEvent.InviteUserCompleted(result))
        }
    }

    fun trackImpressions(impressions: List<Impression>) {
        for (impression in impressions) {
            useCases.analytics().track(AnalyticsEvent.ImpressionEvent(impression))
        }
    }

    fun loadUsers(query: String, refreshType: LikesRequest?) {
        // Stored before the request starts, so refresh reuses the latest query even if this
        // request hasn't finished.
        this.query = query

        viewModelScope.launch {
            val result = useCases.usersRepository().searchUsers(userId, query, refreshType)
            // A null result or a null error writes null into the state and clears any error shown
            // before; onRetry reruns the same query and refresh type.
            val error = result?.error
            error?.onRetry = {
                loadUsers(query, refreshType)
            }

            mutableState.update {
                it.copy(error = error)
            }
        }
    }
}
