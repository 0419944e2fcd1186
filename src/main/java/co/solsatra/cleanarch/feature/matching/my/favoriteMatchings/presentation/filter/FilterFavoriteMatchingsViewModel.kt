/*
 * Holds the favorite-matchings filter and the UI state for its filter screen. On creation it loads
 * the saved filter synchronously, then launches two coroutines in viewModelScope that collect the
 * current-user and app-config flows. Each collector copies one field into mutableUiState, which
 * the screen observes through uiState. updateFilter replaces the in-memory filter at once and
 * persists it in a separate coroutine.
 */
package co.solsatra.cleanarch.feature.matching.my.favoriteMatchings.presentation.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.solsatra.cleanarch.domain.model.MatchingFilter
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.User

import api.ApiResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import usecase.GetAllCategoriesUseCase
import usecase.GetAppConfigUseCase
import usecase.GetCurrentUserUseCase

import matchingfilter.MatchingFilterUseCases

@HiltViewModel
class FilterFavoriteMatchingsViewModel @Inject constructor(
    private val useCases: MatchingFilterUseCases,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getAllCategoriesUseCase: GetAllCategoriesUseCase,
    private val getAppConfigUseCase: GetAppConfigUseCase
) : ViewModel() {
    /**
     * Set by loadInitialFilter during init, so it is initialized once construction returns;
     * updateFilter overwrites it before its save starts.
     */
    lateinit var filter: MatchingFilter
    private val mutableUiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    init {
        // Runs first and synchronously, before either collection coroutine is launched.
        loadInitialFilter()
        // The two collections run independently, so either may update the state first.
        viewModelScope.launch {
            getCurrentUserUseCase.execute().collect(CurrentUserCollector(this@FilterFavoriteMatchingsViewModel))
        }
        viewModelScope.launch {
            getAppConfigUseCase.execute().collect(AppConfigCollector(this@FilterFavoriteMatchingsViewModel))
        }
    }

    /**
     * Each call launches its own save; no result or error reaches the caller.
     */
    fun updateFilter(filter: MatchingFilter) {
        this.filter = filter
        viewModelScope.launch {
            useCases.saveFilterUseCase().execute(filter)
        }
    }

    /**
     * Returns the use case's result directly, without caching it here.
     */
    fun getAllCategories() = getAllCategoriesUseCase.execute()

    fun loadInitialFilter() {
        filter = useCases.getFilterUseCase().execute()
    }

    /**
     * These defaults stay until the collectors emit.
     */
    data class UiState(
        val premiumLevel: Int = 10,
        val abTestDefaultPremiumScreen: String = ""
    )

    // Falls back to premium level 10 when no user is available.
    private class CurrentUserCollector(private val model: FilterFavoriteMatchingsViewModel) : FlowCollector<ApiResponse<User>> {
        override suspend fun emit(value: ApiResponse<User>) {
            updatePremiumLevel(value)
        }

        private suspend fun updatePremiumLevel(value: ApiResponse<User>) {
            // update applies the copy atomically, so a concurrent AppConfigCollector write to the
            // other field is kept.
            model.mutableUiState.update {
                it.copy(
                    premiumLevel = value.data?.premiumLevel ?: 10
                )
            }
        }
    }

    // Ignores emissions without a config; a missing test version becomes an empty string.
    private class AppConfigCollector(private val model: FilterFavoriteMatchingsViewModel) : FlowCollector<ApiResponse<AppConfig>> {
        override suspend fun emit(value: ApiResponse<AppConfig>) {
            updateAbTestVersion(value)
        }

        private suspend fun updateAbTestVersion(value: ApiResponse<AppConfig>) {
            value.data?.let { appConfig ->
                model.mutableUiState.update {
                    it.copy(
                        abTestDefaultPremiumScreen = appConfig.getABTestVersion("test_2024_05_default_premium_screen").orEmpty()
                    )
                }
            }
        }
    }
}
