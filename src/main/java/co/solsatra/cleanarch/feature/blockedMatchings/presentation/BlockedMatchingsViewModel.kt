/*
 * Keeps the blocked-matchings screen state in one StateFlow that three sources feed. The use
 * cases' matchings stream sets the list and loading state. fetchPage records any error and
 * attaches a retry to it. unblock posts a one-shot Loaded event. The UI reads uiState and calls
 * consumeEvent after handling an event so the event is not handled again.
 */
package co.solsatra.cleanarch.feature.blockedMatchings.presentation

import requests.LikesRequest
import common.ApiResponse
import common.LoadingState
import usecases.BlockedMatchingsUseCases
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.EndpointError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BlockedMatchingsViewModel(
    private val useCases: BlockedMatchingsUseCases,
) : ViewModel() {
    data class UiState(
        val matchings: List<Any>? = null,
        val error: EndpointError? = null,
        val isLoading: LoadingState? = null,
        val event: Event? = null,
    )

    sealed class Event {
        class Loaded(val result: ApiResponse<*>) : Event()
    }

    private val state = MutableStateFlow(UiState())
    val uiState = state.asStateFlow()

    /**
     * Collection starts at construction and runs until viewModelScope is cancelled. fetchPage
     * itself stores only the error.
     */
    init {
        viewModelScope.launch {
            useCases.observeMatchings().collect { page ->
                state.update { it.copy(matchings = page.matchings, isLoading = page.loadingState) }
            }
        }
    }

    fun consumeEvent(event: Event) {
        uiState.value.event?.let {
            // Only clear the pending event if it is of the same kind as the one consumed
            if (it.javaClass == event.javaClass) {
                state.update { current -> current.copy(event = null) }
            }
        }
    }

    fun fetchPage(query: LikesRequest? = null) {
        viewModelScope.launch {
            val result = useCases.fetchMatchings(query)
            // Retrying re-runs the same query. The error becomes null again when a fetch returns
            // no error or a null result.
            result?.error?.setOnRetry {
                fetchPage(query)
            }

            state.update { it.copy(error = result?.error) }
        }
    }

    fun unblock(
        userId: Long,
        trigger: Trigger,
    ) {
        viewModelScope.launch {
            val result = useCases.unblockMatching(userId, trigger)
            // A newer unblock result replaces any event that has not been consumed yet.
            state.update { it.copy(event = Event.Loaded(result)) }
        }
    }
}
