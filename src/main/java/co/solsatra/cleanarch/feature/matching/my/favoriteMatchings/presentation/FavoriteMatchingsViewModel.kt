/*
 * Combines several observed streams (favorite matchings with their load state, the current user,
 * the sort option and the app config) into one immutable UiState, which the UI reads as a
 * read-only StateFlow. Each stream is collected in its own viewModelScope coroutine. Each
 * collector writes only its own fields through update, so concurrent emissions do not overwrite
 * each other. Construction starts an initial load. Later reloads and sort changes come from UI
 * calls.
 */
package co.solsatra.cleanarch.feature.matching.my.favoriteMatchings.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsEvent

import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User

import favorites.FavoriteMatchingsUseCases
import favorites.SortSettings.SortOption

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import loading.LoadParams

import k2.LoadState

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class FavoriteMatchingsViewModel @Inject constructor(private val useCases: FavoriteMatchingsUseCases) : ViewModel() {
    /**
     * Only this class writes the state; callers get the read-only view below.
     */
    private val state = MutableStateFlow(value = UiState())
    private val uiState = state.asStateFlow()

    init {
        viewModelScope.launch {
            useCases.observeFavoriteMatchings().execute().collect { result ->
                state.update { it.copy(matchings = result.items(), isLoading = result.loadState()) }
            }
        }
        viewModelScope.launch {
            useCases.observeCurrentUser().execute().collect { result -> state.update { it.copy(currentUser = result.data()) } }
        }
        viewModelScope.launch {
            useCases.observeSortOption().execute().collect { sortOption -> state.update { it.copy(sortOption = sortOption) } }
        }
        viewModelScope.launch {
            useCases.observeAppConfig().execute().collect { result -> state.update { it.copy(appConfig = result.data()) } }
        }

        loadMatchings(LoadParams.Initial)
    }

    fun changeSortOption(sortOption: SortOption) {
        viewModelScope.launch {
            // Choosing the current option again does nothing and saves nothing. A new option is
            // shown at once, before the save finishes.
            if (sortOption != state.value.sortOption) {
                state.update { it.copy(sortOption = sortOption) }
                useCases.saveSortOption().execute(sortOption)
            }
        }
    }

    fun loadMatchings(params: LoadParams? = null) {
        viewModelScope.launch {
            // The load's data arrives through the observed matchings stream; only its error is
            // kept here.
            val result = useCases.loadFavoriteMatchings().execute(params)
            // Retrying from the error reloads with the same params
            result?.error()?.setOnRetry { loadMatchings(params) }
            // A result without an error, or a null result, sets error to null, clearing any
            // earlier error.
            state.update { it.copy(error = result?.error()) }
        }
    }

    data class UiState(
        val matchings: List<Any>? = null,
        val error: EndpointError? = null,
        val isLoading: LoadState? = null,
        val sortOption: SortOption? = null,
        val currentUser: User? = null,
        val appConfig: AppConfig? = null
    )

    fun getUiState(): StateFlow<UiState> = uiState

    fun trackImpressions(impressions: List<Any>) {
        // Sent directly, without a coroutine.
        useCases.analytics().track(AnalyticsEvent.MatchingImpressions(impressions))
    }

    companion object {
        private val TAG = FavoriteMatchingsViewModel::class.java.simpleName
    }
}
