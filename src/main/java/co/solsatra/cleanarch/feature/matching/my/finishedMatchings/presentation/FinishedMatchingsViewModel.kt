/*
 * Hilt-injected view model that merges three streams (finished matchings with their load state,
 * the current user, and the sort option) into a single UiState flow. It also starts a default
 * fetch as soon as it is created. A list fetch failure is stored in the state's error along with a
 * retry action. A single-matching fetch failure becomes a ShowError event, which the UI clears by
 * handing an event of the same type back to onEvent.
 */
package co.solsatra.cleanarch.feature.matching.my.finishedMatchings.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import d5.MatchingSort.SortOption
import d5.MatchingUseCases
import analytics.AnalyticsEvent
import co.solsatra.endpoint.objects.Impression
import co.solsatra.endpoint.objects.Matching
import k2.LoadState
import k8.TrackingUseCases
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.GetCurrentUserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import x8.FetchParams

@HiltViewModel
class FinishedMatchingsViewModel @Inject constructor(
    private val useCases: MatchingUseCases,
    private val trackingUseCases: TrackingUseCases,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    init {
        // Listen for matchings
        viewModelScope.launch {
            // Each emission replaces both the matchings and the load state together, so the two
            // always come from the same result.
            useCases.finishedMatchings()()
                .collect { result ->
                    _uiState.update { currentState ->
                        currentState.copy(
                            matchings = result.matchings,
                            isLoading = result.loadState
                        )
                    }
                }
        }

        // Listen for current user changes
        viewModelScope.launch {
            getCurrentUserUseCase()
                .collect { result ->
                    _uiState.update { currentState ->
                        currentState.copy(currentUser = result.data)
                    }
                }
        }

        // Listen for sort option changes
        viewModelScope.launch {
            // This collector is the only place the state's sortOption is set, so changes made
            // through updateSortOption reach the UI here.
            useCases.sortOption()()
                .collect { sortOption ->
                    _uiState.update { currentState ->
                        currentState.copy(sortOption = sortOption)
                    }
                }
        }

        // Fetch matchings on init
        loadMatchings(FetchParams.Default)
    }

    fun loadMatchings(params: FetchParams?) {
        viewModelScope.launch {
            val result = useCases.fetchMatchings()(params)

            // The retry action repeats the call with the same params. For example, a failed
            // Default fetch retries as Default.
            result?.error?.setOnRetry { loadMatchings(params) }

            // The error is written on every call, so a later successful or null result clears a
            // stale error.
            _uiState.update { currentState ->
                currentState.copy(error = result?.error)
            }
        }
    }

    fun fetchMatchingById(id: Long) {
        viewModelScope.launch {
            val result = useCases.fetchMatchingById()(id)

            // Only failures touch the state; a successful fetch writes nothing here.
            result.error?.let {
                _uiState.update { currentState -> currentState.copy(event = UiEvent.ShowError(it)) }
            }
        }
    }

    fun updateSortOption(sortOption: SortOption) {
        viewModelScope.launch {
            useCases.setSortOption()(sortOption)
        }
    }

    fun onEvent(event: UiEvent) {
        // Only the class is compared, so any ShowError clears the pending ShowError, whatever
        // error it carries. An event of a different type leaves the state unchanged.
        if (_uiState.value.event?.javaClass == event.javaClass) {
            _uiState.update { currentState -> currentState.copy(event = null) }
        }
    }

    fun trackImpressions(impressions: List<Impression>) {
        trackingUseCases.tracker().track(AnalyticsEvent.MatchingImpressions(impressions))
    }

    /**
     * Every field defaults to null until its stream first emits.
     */
    data class UiState(
        val matchings: List<Matching>? = null,
        val isLoading: LoadState? = null,
        val error: EndpointError? = null,
        val sortOption: SortOption? = null,
        private val currentUser: User? = null,
        val event: UiEvent? = null
    )

    sealed class UiEvent {
        class ShowError(private val error: EndpointError) : UiEvent()
    }

    companion object {
        private val TAG = FinishedMatchingsViewModel::class.java.simpleName
    }
}
