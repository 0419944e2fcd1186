/*
 * Holds the matching-requests screen state as one StateFlow of UiState, fed by two coroutines
 * started at construction. One is a single likes fetch that sets only the error field; the other
 * keeps collecting visitors and sets items and loading state. User actions launch use-case calls
 * in viewModelScope. respond() also posts a one-shot Event, which the UI clears by passing it back
 * to onEvent().
 */
package co.solsatra.cleanarch.feature.matchingRequests.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.cleanarch.domain.model.MatchingRequest
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import likes.LikesRequest
import api.LoadingState
import usecases.MatchingRequestUseCases
import usecases.MatchingUseCases
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MatchingRequestsViewModel(private val matchingUseCases: MatchingUseCases,
                                private val matchingRequestUseCases: MatchingRequestUseCases
) : ViewModel() {

    /**
     * One-shot outcome of respond(), held in UiState.event until acknowledged through onEvent().
     */
    sealed class Event {
        class Matched(val user: User) : Event()
        class Failed(val user: User, val error: EndpointError) : Event()
    }

    data class UiState(
        val items: List<MatchingRequest>?,
        val isLoading: LoadingState?,
        val error: EndpointError?,
        val event: Event?
    )

    var selectedRequest: MatchingRequest? = null

    private val mutableState = MutableStateFlow(
        UiState(
            items = null,
            isLoading = null,
            error = null,
            event = null
        )
    )

    val uiState = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            this@MatchingRequestsViewModel.loadLikes(null)
        }
        viewModelScope.launch {
            // Each emission replaces items and isLoading but leaves error and event untouched, so
            // a likes failure stays visible next to the list.
            matchingRequestUseCases.fetchVisitors().flow().collect() {
                mutableState.update { state ->
                    state.copy(
                        items = it.items,
                        isLoading = it.loadingState
                    )
                }
            }
        }
    }

    fun respond(request: MatchingRequest) {
        this@MatchingRequestsViewModel.viewModelScope.launch {
            val response = matchingUseCases.respond().invoke(request.user, request.matching.id)
            // Reloads the request after every response, successful or not, before any event is
            // posted.
            matchingRequestUseCases.loadRequest().invoke(request.id)
            // Data takes precedence if both fields are set; if neither is set, no event is posted
            // and any earlier event stays.
            val newEvent = when {
                response.data != null -> Event.Matched(response.data)
                response.error != null -> Event.Failed(user = request.user, error = response.error)
                else -> null
            }
            newEvent?.let { event ->
                mutableState.update { it.copy(event = event) }
            }
        }
    }

    fun onEvent(event: Event) {
        // Event subclasses are plain classes, so this compares identity: acknowledging an older
        // event leaves a newer one in place.
        if (event == uiState.value.event) {
            mutableState.update { it.copy(event = null) }
        }
    }

    fun loadLikes(request: LikesRequest?) {
        this@MatchingRequestsViewModel.viewModelScope.launch {
            val response = matchingRequestUseCases.fetchLikes().invoke(request = request)
            // Retry re-runs loadLikes with the same request in a new coroutine; a null response
            // clears the error.
            response?.error?.setOnRetry {
                loadLikes(request)
            }
            mutableState.update {
                it.copy(
                    error = response?.error
                )
            }
        }
    }

    fun updateRequest(request: MatchingRequest, message: String?) {
        this@MatchingRequestsViewModel.viewModelScope.launch {
            matchingRequestUseCases.updateRequest().invoke(request, message)
        }
    }

    fun dismissRequest(request: MatchingRequest) {
        this@MatchingRequestsViewModel.viewModelScope.launch {
            // Dismissal is an update with a null message.
            matchingRequestUseCases.updateRequest().invoke(request, null)
        }
    }

    fun deleteRequest(request: MatchingRequest) {
        this@MatchingRequestsViewModel.viewModelScope.launch {
            matchingRequestUseCases.removeRequest().invoke(request)
        }
    }
}
