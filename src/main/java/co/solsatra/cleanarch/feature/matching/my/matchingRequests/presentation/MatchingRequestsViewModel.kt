/*
 * Holds the matching-requests screen state in one state flow and sends user actions to the
 * matching and request use cases. At creation it starts a first load with no params and begins
 * collecting the request stream. The list and the loading state come only from that stream, while
 * `loadRequests` sets only the error. An accept result becomes a one-shot event in the state,
 * which stays there until `onEvent` clears it.
 */
package co.solsatra.cleanarch.feature.matching.my.matchingRequests.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.cleanarch.domain.model.MatchingRequest
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import dagger.hilt.android.lifecycle.HiltViewModel
import k2.LoadState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import o2.MatchingRequestUseCases
import o2.MatchingUseCases
import x8.RequestsParams
import javax.inject.Inject

@HiltViewModel
class MatchingRequestsViewModel @Inject constructor(
    private val matchingUseCases: MatchingUseCases,
    private val matchingRequestUseCases: MatchingRequestUseCases,
) : ViewModel() {

    private val uiState = MutableStateFlow(UiState())
    val uiStateFlow = uiState.asStateFlow()

    // The options dialog reads the request and the listener that the screen hands over here.
    private var selectedRequest: MatchingRequest? = null
    val request get() = selectedRequest
    var listener: MatchingRequestOptionsDialog.MatchingRequestOptionsListener? = null
        private set

    fun setRequest(request: MatchingRequest) {
        selectedRequest = request
    }

    fun setUser(listener: MatchingRequestOptionsDialog.MatchingRequestOptionsListener) {
        this.listener = listener
    }

    init {
        viewModelScope.launch {
            loadRequests(params = null)
        }
        // Each emission replaces both `items` and `isLoading` at once, and leaves `error` and
        // `event` as they are.
        viewModelScope.launch {
            matchingRequestUseCases.observeRequests().collect { updates ->
                uiState.update { currentState ->
                    currentState.copy(items = updates.items, isLoading = updates.loadState)
                }
            }
        }
    }

    fun acceptRequest(request: MatchingRequest) {
        viewModelScope.launch {
            val result = matchingUseCases.acceptMatching(user = request.user, matchingId = request.matching.id)
            // The request is deleted unless accept failed with an error, so it can be accepted again.
            if (result.value != null || result.error == null) {
                matchingRequestUseCases.deleteRequest(request.id)
            }

            // A non-null value wins, so `UserAccepted` is chosen even when an error is also
            // present.
            val event = result.value?.let { MatchingRequestsEvent.UserAccepted(it) }
                ?: result.error?.let { MatchingRequestsEvent.UserError(request.user, it) }
            if (event != null) {
                uiState.update {
                    it.copy(event = event)
                }
            }
        }
    }

    fun onEvent(event: MatchingRequestsEvent) {
        // The event classes are not data classes, so this compares identity: only the same
        // instance that is now in the state clears it.
        if (event == uiStateFlow.value.event) {
            uiState.update { it.copy(event = null) }
        }
    }

    fun loadRequests(params: RequestsParams?) {
        viewModelScope.launch {
            val state = matchingRequestUseCases.getRequests(params)
            // The retry callback captures the same params, so a retry repeats the same query.
            state?.error?.setOnRetry {
                loadRequests(params)
            }
            // A null state, or a state with no error, writes null here and clears any earlier
            // error.
            uiState.update { it.copy(error = state?.error) }
        }
    }

    fun rejectRequest(request: MatchingRequest, reason: String?) {
        viewModelScope.launch {
            // The result is not read, so any change to the list can only arrive through the
            // observed stream.
            matchingRequestUseCases.rejectRequest(request, reason)
        }
    }

    fun cancelRequest(request: MatchingRequest) {
        viewModelScope.launch {
            matchingRequestUseCases.cancelRequest(request)
        }
    }

    data class UiState(
        val items: List<MatchingRequest>? = null,
        val isLoading: LoadState? = null,
        val error: EndpointError? = null,
        val event: MatchingRequestsEvent? = null,
    )

    sealed class MatchingRequestsEvent {
        class UserError(val user: User, val error: EndpointError): MatchingRequestsEvent()
        class UserAccepted(val user: User): MatchingRequestsEvent()
    }
}
