/*
 * Keeps the joined-matchings screen state in one StateFlow, fed by three sources: pages from the
 * matchings use case, sort options from the settings repository, and the error from the latest
 * load. Init starts both subscriptions, then loads all users. Later loads and sort saves go
 * through the use cases.
 */
package co.solsatra.cleanarch.feature.joinedMatchings.presentation

import query.UserQuery
import model.LoadingState
import settings.SettingsRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Impression
import analytics.AnalyticsEvent
import matchings.MatchingSort
import matchings.MatchingUseCases
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class JoinedMatchingsViewModel(
    private val useCases: MatchingUseCases,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    data class UiState(
        val matchings: List<Impression>? = null,
        val sortBy: MatchingSort.SortOption? = null,
        val isLoading: LoadingState? = null,
        val error: EndpointError? = null,
    )

    /**
     * Every writer goes through update with copy, so each source changes only its own fields.
     */
    private val uiState = MutableStateFlow(UiState())
    val state = uiState.asStateFlow()

    /**
     * Init viewmodel to subscribe to the matchings and sort option flows
     */
    init {
        // Subscribe to matchings
        viewModelScope.launch {
            useCases.observeMatchings().collect { page ->
                uiState.update { currentState -> currentState.copy(matchings = page.matchings, isLoading = page.loadingState) }
            }
        }
        viewModelScope.launch {
            settingsRepository.observeSettings().collect { sortOption ->
                uiState.update { currentState -> currentState.copy(sortBy = sortOption) }
            }
        }
        /**
         * Runs after both collectors are launched, so the initial load is requested with
         * subscriptions already in place.
         */
        loadMatchings(UserQuery.UserQueryAll)

    }

    /**
     * Set sort options with provided option
     */
    fun setSortOptions(sortOptions: MatchingSort.SortOption) {
        viewModelScope.launch {
            // Does not touch sortBy; that field changes only when the settings flow in init emits.
            useCases.sortPreference().save(sortOptions)
        }
    }

    fun loadMatchings(type: UserQuery? = null) {
        viewModelScope.launch {
            val response = useCases.loadMatchings(type)
            // The retry callback reloads with the same type, including null.
            response?.error?.onRetry = {
                loadMatchings(type)
            }

            // Assigned on every load, so a response with no error, or a null response, clears an
            // earlier error.
            uiState.update { it.copy(error = response?.error) }
        }
    }

    /**
     * Sends an analytics event for each impression
     */
    fun trackImpressions(impressions: List<Impression>) {
        impressions.forEach { impression ->
            useCases.events().send(AnalyticsEvent.ImpressionViewed(impression))
        }
    }

    companion object {
        private val TAG : String = JoinedMatchingsViewModel::class.java.simpleName
    }
}
