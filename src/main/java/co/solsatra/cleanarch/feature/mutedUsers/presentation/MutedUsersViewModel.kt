/*
 * Drives the muted-users screen: on creation it starts one load and two collectors in
 * viewModelScope, which cancels them when the view model is cleared. The collectors write users
 * and the online flag into mutableState, while loads store their errors in state and failed
 * unmutes become one-off events.
 */
package co.solsatra.cleanarch.feature.mutedUsers.presentation

import requests.LikesRequest

import mutedusers.UseCases

import results.UnmuteError

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.solsatra.Trigger
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User

import kotlinx.coroutines.channels.Channel

import kotlinx.coroutines.flow.MutableStateFlow

import common.LoadingState

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MutedUsersViewModel(
    private val useCases: UseCases
) : ViewModel() {

    /**
     * Internal so the collectors in this package can update it, while the UI reads only the
     * read-only state.
     */
    internal val mutableState = MutableStateFlow(UiState())

    val state = mutableState.asStateFlow()

    /**
     * Default rendezvous channel: send suspends until the UI collects, and receiveAsFlow hands
     * each event to a single collector.
     */
    private val eventChannel = Channel<UiEvent>()

    val events = eventChannel.receiveAsFlow()

    init {
        loadUsers(LikesRequest.Default)
        viewModelScope.launch {
            useCases.observeMutedUsers().execute().collect(UserCollector(this@MutedUsersViewModel))
        }
        viewModelScope.launch {
            useCases.observeAppConfig().execute().collect(AppConfigCollector(this@MutedUsersViewModel))
        }
    }

    fun loadUsers(query: LikesRequest) {
        viewModelScope.launch {
            val response = useCases.loadMutedUsers().execute(query)
            // The retry hook reissues the same query, so a retry reloads exactly the request that
            // failed.
            response?.error?.setOnRetry { loadUsers(query) }
            // A load without an error writes null, which clears any error shown before.
            mutableState.update { currentState ->
                currentState.copy(error = response?.error)
            }
        }
    }

    fun unmuteUser(user: User, trigger: Trigger) {
        viewModelScope.launch {
            val response = useCases.unmuteUser().execute(user.id, trigger)
            // An already-unmuted user and a success need no feedback; only network and unknown
            // failures send events.
            when (response.error) {
                UnmuteError.USER_ALREADY_UNMUTED -> {}
                UnmuteError.NETWORK -> eventChannel.send(UiEvent.NetworkErrorEvent)
                UnmuteError.UNKNOWN -> eventChannel.send(UiEvent.UnmuteUserErrorEvent)
                null -> {}
            }
        }
    }

    sealed class UiEvent {

        data object NetworkErrorEvent : UiEvent()

        data object UnmuteUserErrorEvent : UiEvent()

        data object UnknownErrorEvent : UiEvent()

    }

    data class UiState(
        val users: List<User>? = null, val showOnlineIndicator: Boolean = false, val isLoading: LoadingState? = null, val error: EndpointError? = null
    )

}
