/*
 * Keeps the state of a users list and sends one-off error events to a view. On creation it starts
 * a fetch of all users and two collectors: one copies users and loading state from the observed
 * user stream into UiState, the other sets the online indicator from config. Each fetch writes its
 * error, with a retry hook, into state, while blocking failures go out through the event channel
 * instead.
 */
package co.solsatra.cleanarch.feature.blockedUsers.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import query.UserQuery
import resource.LoadingState
import result.ErrorType
import usecases.UseCases

class BlockedUsersViewModel(
    private val useCases: UseCases
) : ViewModel() {

    sealed class UiEvent {
        data object NetworkErrorEvent : UiEvent()
        data object UnblockUserErrorEvent : UiEvent()
        data object UnknownErrorEvent : UiEvent()
    }

    data class UiState(
        val users: List<User>? = null,
        val showOnlineIndicator: Boolean = false,
        val isLoading: LoadingState? = null,
        val error: EndpointError? = null,
    )

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /**
     * With no capacity given the channel is a rendezvous, so a send suspends until a collector of
     * events takes it, and receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<UiEvent>()
    val events = eventChannel.receiveAsFlow()

    init {
        performAction(UserQuery.UserQueryAll)
        viewModelScope.launch {
            useCases.observeUsers().execute().collect {
                mutableUiState.update { old ->
                    old.copy(users = it.users, isLoading = it.loading)
                }
            }
        }
        viewModelScope.launch {
            useCases.observeConfig().execute().collect { response ->
                response.data?.let {
                    mutableUiState.update { old ->
                        old.copy(showOnlineIndicator = it.isFeatureActive("online_status"))
                    }
                }
            }
        }
    }

    fun performAction(query: UserQuery) {
        viewModelScope.launch {
            val response = useCases.fetchUsers().execute(query)
            // Retrying the error repeats the same query
            response?.error?.let { error ->
                error.onRetry = { performAction(query) }
            }
            // The error is written even when it is null, so a successful fetch clears an earlier
            // error.
            mutableUiState.update { old -> old.copy(error = response?.error) }
        }
    }

    fun blockUser(user: User, trigger: Trigger) {
        viewModelScope.launch {
            val response = useCases.blockUser().execute(user.id, trigger)
            // A successful block produces no event and leaves the state unchanged.
            response.error?.let {
                when(it) {
                    ErrorType.NETWORK -> eventChannel.send(UiEvent.NetworkErrorEvent)
                    ErrorType.UNKNOWN -> eventChannel.send(UiEvent.UnblockUserErrorEvent)
                }
            }
        }
    }
}
