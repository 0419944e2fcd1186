/*
 * Holds the finished-matchings screen state as one StateFlow of UiState, fed by use cases and the
 * settings repository. On creation it starts three collectors, for matchings pages, the current
 * user and the saved sort option, and makes one likes load. Each update copies the state and
 * changes only its own fields, so concurrent collectors don't erase each other's data. User-lookup
 * errors arrive as a one-shot Event that the screen clears through onEvent, while likes errors
 * stay in the error field with a retry hook.
 */
package co.solsatra.cleanarch.feature.finishedMatchings.presentation

import F7.LikesRequest
import K3.LoadingState
import O3.SettingsRepository
import T4.SortOptions
import T4.UseCases
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Impression
import co.solsatra.endpoint.objects.User
import f7.AnalyticsEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FinishedMatchingsViewModel(
    private val useCases: UseCases,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    data class UiState(
        val matchings: List<Impression>? = null,
        val isLoading: LoadingState? = null,
        val error: EndpointError? = null,
        val sortOption: SortOptions.Option? = null,
        val currentUser: User? = null,
        val event: Event? = null
    )

    sealed class Event {
        class ErrorEvent(val error: EndpointError) : Event()
    }

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Only saves the option; uiState.sortOption changes only through the observeSortOption
     * collector started in init.
     */
    fun setSortOption(sortOption: SortOptions.Option) {
        viewModelScope.launch {
            useCases.saveSortOption().execute(sortOption)
        }
    }

    // Clears the pending event once an event of the same kind has been handled
    fun onEvent(event: Event) {
        // Compares classes rather than instances because ErrorEvent is not a data class, so two
        // events carrying the same error would never be equal.
        if (uiState.value.event?.javaClass == event.javaClass) {
            _uiState.update { state ->
                state.copy(event = null)
            }
        }
    }

    fun loadLikes(request: LikesRequest) {
        viewModelScope.launch {
            val response = useCases.userQuery().execute(request)
            // The retry hook re-runs the same request, so each retry makes a fresh call and may
            // attach a new hook.
            response?.error()?.onRetry = { loadLikes(request) }

            // A null response, or one with no error, sets error to null and so clears any earlier
            // error.
            _uiState.update { state ->
                state.copy(error = response?.error())
            }
        }
    }

    fun loadUserById(userId: Long) {
        viewModelScope.launch {
            val response = useCases.userById().execute(userId)
            // Only the error is used; a successful response changes no state, and a new error
            // replaces any pending event.
            val error = response.error()
            if (error != null) {
                _uiState.update {
                    it.copy(event = Event.ErrorEvent(error))
                }
            }
        }
    }

    fun trackImpressions(impressions: List<Impression>) {
        // Sends one analytics event per impression; an empty list sends nothing.
        impressions.forEach { impression ->
            useCases.analytics().send(AnalyticsEvent.ImpressionViewed(impression))
        }
    }

    /**
     * Must stay below the _uiState declaration, since property and init initializers run in source
     * order.
     */
    init {
        viewModelScope.launch {
            useCases.matchings().execute().collect { page ->
                _uiState.update { state ->
                    state.copy(matchings = page.items(), isLoading = page.loadingState())
                }
            }
        }

        viewModelScope.launch {
            useCases.currentUser().execute().collect { result ->
                _uiState.update { state ->
                    state.copy(currentUser = result.body())
                }
            }
        }

        viewModelScope.launch {
            settingsRepository.observeSortOption().collect { sortOption ->
                _uiState.update { state ->
                    state.copy(sortOption = sortOption)
                }
            }
        }

        loadLikes(LikesRequest.Default)
    }

    companion object {
        private val TAG = FinishedMatchingsViewModel::class.java.simpleName
    }
}
