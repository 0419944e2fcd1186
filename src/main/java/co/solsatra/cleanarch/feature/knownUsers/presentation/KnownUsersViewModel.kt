/*
 * Holds the known-users screen state and a stream of one-time error events. At construction, two
 * coroutines copy the known-users flow and the app-config flow into the same state. loadKnownUsers
 * writes any load error into that state. removeUser reports failures only through events. Every
 * write goes through state.update, so each coroutine changes only its own fields.
 */
package co.solsatra.cleanarch.feature.knownUsers.presentation

import likes.LikesRequest
import resource.LoadingState
import removal.UserRemovalError
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import analytics.AmplitudeTracker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecases.UseCases

class KnownUsersViewModel(
    private val useCases: UseCases,
    private val amplitude: AmplitudeTracker,
) : ViewModel() {


    private val state = MutableStateFlow(UiState())
    val uiState = state.asStateFlow()

    /**
     * A Channel with default capacity is rendezvous: send suspends until the UI collects, and
     * receiveAsFlow hands each event to one collector only.
     */
    private val events = Channel<UiEvent>()
    val eventFlow = events.receiveAsFlow()


    init {

        //Observe known users
        viewModelScope.launch {
            // If page.firstOrNull() is null, users becomes an empty list rather than keeping the
            // old list; isLoading is replaced on every emission.
            useCases.getKnownUsers().flow().collect { page ->
                state.update {
                    it.copy(
                        users = page.firstOrNull() ?: emptyList(),
                        isLoading = page.isLoading()
                    )
                }
            }
        }

        //Observe onlineIndicator status, shown when no config is available
        viewModelScope.launch {

            useCases.getAppConfig().flow().collect {
                // A missing or failed config gives null here, so the online indicator falls back
                // to shown (true).
                val appConfig: AppConfig? = it.getOrNull()
                state.update {
                    it.copy(
                        showOnlineIndicator = appConfig?.isFeatureActive("online_status") ?: true,
                    )
                }
            }
        }

        //Flag for removing known users feature
        state.update { it.copy(isRemoveKnownUsersEnabled = true) }
    }

    fun loadKnownUsers(request: LikesRequest? = null) {
        viewModelScope.launch {

            val result = useCases.loadKnownUsers(request)
            // The retry callback calls this method again with the same request, so each retry
            // launches a fresh coroutine.
            result?.errorOrNull()?.setOnRetry {
                loadKnownUsers(request)
            }

            // error is overwritten on every call, so a successful or null result clears an earlier
            // error.
            state.update {
                it.copy(
                    error = result?.errorOrNull(),
                )
            }
        }
    }

    fun removeUser(user: User) {
        viewModelScope.launch {
            val result = useCases.removeUser(
                userId = user.id
            )

            // This method never edits state.users; the list changes only through the known-users
            // flow collected in init.
            when (result.errorOrNull()) {
                UserRemovalError.NETWORK -> {
                    events.send(UiEvent.NetworkErrorEvent)
                }

                UserRemovalError.UNKNOWN -> {
                    events.send(UiEvent.UnknownErrorEvent)
                }

                null -> {
                    //No error, nothing to report
                }
            }
        }
    }

    sealed class UiEvent {
        data object NetworkErrorEvent : UiEvent()
        data object UnknownErrorEvent : UiEvent()
    }

    /**
     * isRemoveKnownUsersEnabled defaults to false, but init sets it to true right after
     * construction.
     */
    data class UiState(
        val users: List<User> = emptyList(),
        val error: EndpointError? = null,
        val isLoading: LoadingState? = null,
        val showOnlineIndicator: Boolean = true,
        val isRemoveKnownUsersEnabled: Boolean = false
    )
}
