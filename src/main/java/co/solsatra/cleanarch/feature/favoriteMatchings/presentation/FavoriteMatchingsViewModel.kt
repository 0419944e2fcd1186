/*
 * Holds the favorite matchings screen state in one StateFlow, filled by four collectors started in
 * init: the matchings page with its loading state, the current user, the saved sort option and the
 * app config. Each collector copies only its own fields through update, so emissions from
 * different flows don't overwrite each other. Queries and sort changes go out through the use
 * cases, and a query's result feeds only the error field.
 */
package co.solsatra.cleanarch.feature.favoriteMatchings.presentation

import request.LikesRequest
import data.LoadingState
import domain.Sorting.SortOption
import domain.UseCases
import settings.SettingsRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Impression
import co.solsatra.endpoint.objects.User
import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FavoriteMatchingsViewModel(
    private val useCases: UseCases,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    private val mutableState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    data class UiState(
        val matchings: List<Impression>? = null,
        val error: EndpointError? = null,
        val isLoading: LoadingState? = null,
        val sortOption: SortOption? = null,
        val currentUser: User? = null,
        val appConfig: AppConfig? = null,
    )

    companion object {
        private val TAG = FavoriteMatchingsViewModel::class.java.simpleName
    }

    init {
        viewModelScope.launch {
            useCases.matchings()
                .load()
                .collect {
                        // The page's list and loading state are replaced together, so both always
                        // come from the same emission.
                        page -> mutableState.update { state -> state.copy(matchings = page.users, isLoading = page.loadingState) }
                }
        }
        viewModelScope.launch {
            useCases.currentUser()
                .observe()
                .collect {
                        response -> mutableState.update { state -> state.copy(currentUser = response.data) }
                }
        }
        viewModelScope.launch {
            settingsRepository.sortOptionFlow()
                .collect {
                        filter -> mutableState.update { state -> state.copy(sortOption = filter) }
                }
        }
        viewModelScope.launch {
            useCases.appConfig().observe().collect { response -> mutableState.update { state -> state.copy(appConfig = response.data) } }
        }

        // Runs after the collectors are launched; this call's response contributes only an error,
        // while the list itself comes from the matchings collector.
        loadMatchings(LikesRequest.Default)
    }

    fun updateSortOption(sortOption: SortOption) {
        viewModelScope.launch {
            // Compares by reference, so an option already in state is neither re-stored nor
            // re-emitted to the sink.
            if(sortOption !== mutableState.value.sortOption) {
                mutableState.update { state -> state.copy(sortOption = sortOption) }
                useCases.sortOptionSink.emit(sortOption)
            }
        }
    }


    fun loadMatchings(query: LikesRequest? = null) {
        viewModelScope.launch {
            val response = useCases.userQuery().execute(query)
            // Retrying re-runs the same query. A null response leaves error null, which clears any
            // earlier error.
            response?.error?.onRetry = { loadMatchings(query) }
            mutableState.update { state -> state.copy(error = response?.error) }
        }
    }

    fun sendImpressions(impressions: List<Impression>) {
        // Tracks one analytics event per impression; an empty list tracks nothing.
        impressions.forEach { impression -> useCases.analytics.track(AnalyticsEvent.ImpressionViewed(impression)) }
    }
}
