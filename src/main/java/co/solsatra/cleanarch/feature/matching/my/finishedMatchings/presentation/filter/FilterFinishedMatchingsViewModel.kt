/*
 * Holds the finished-matchings filter and exposes the user's premium level and an A/B test variant
 * as a StateFlow. On creation, two coroutines collect the user and app-config flows, and each
 * collector changes only its own UiState field. The filter is a plain property: applyFilter sets
 * and saves it, while resetFilter swaps in the default without saving.
 */
package co.solsatra.cleanarch.feature.matching.my.finishedMatchings.presentation.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.cleanarch.domain.model.MatchingFilter
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.User
import matchingusecases.FilterUseCases
import api.ApiResponse
import co.solsatra.endpoint.objects.Category
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import usecase.GetAllCategoriesUseCase
import usecase.GetAppConfigUseCase
import usecase.GetCurrentUserUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FilterFinishedMatchingsViewModel @Inject constructor(
    private val useCases: FilterUseCases,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getAllCategoriesUseCase: GetAllCategoriesUseCase,
    private val getAppConfigUseCase: GetAppConfigUseCase
) : ViewModel() {

    /**
     * Reading this before applyFilter or resetFilter has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filter: MatchingFilter

    private val mutableState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * Both collections run in viewModelScope, so they stop when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            getCurrentUserUseCase.execute().collect(PremiumLevelCollector(this@FilterFinishedMatchingsViewModel))
        }

        viewModelScope.launch {
            getAppConfigUseCase.execute().collect(AbTestConfigCollector(this@FilterFinishedMatchingsViewModel))
        }
    }

    /**
     * Until the first emissions arrive, the UI sees premium level 10 and an empty variant.
     */
    data class UiState(
        val premiumLevel: Int = 10,
        val abTestDefaultPremiumScreen: String = ""
    )

    // Mirrors the current user's premium level into the UI state, falling back to 10 without a user.
    private class PremiumLevelCollector(
        private val model: FilterFinishedMatchingsViewModel
    ) : FlowCollector<ApiResponse<User>> {
        override suspend fun emit(value: ApiResponse<User>) {
            model.mutableState.update {
                it.copy(premiumLevel = value.data?.premiumLevel ?: 10)
            }
        }
    }

    // Mirrors the A/B test variant for the default premium screen; ignored while no config is loaded.
    private class AbTestConfigCollector(
        private val model: FilterFinishedMatchingsViewModel
    ) : FlowCollector<ApiResponse<AppConfig>> {
        override suspend fun emit(value: ApiResponse<AppConfig>) {
            value.data?.let { config ->
                model.mutableState.update {
                    it.copy(abTestDefaultPremiumScreen = config.getABTestVersion("test_2024_05_default_premium_screen") ?: "")
                }
            }
        }
    }

    fun applyFilter(filter: MatchingFilter) {
        // The field is set synchronously, so it is readable at once, even while the save below is
        // still pending or gets cancelled.
        this.filter = filter

        viewModelScope.launch {
            useCases.saveFilterUseCase.execute(filter)
        }
    }

    fun getCategories(): List<Category> {
        // Runs on the caller's thread; nothing is cached here.
        return getAllCategoriesUseCase.execute()
    }

    fun resetFilter() {
        // Changes only the in-memory filter; the saved filter stays as it was until applyFilter is
        // called again.
        filter = useCases.defaultFilterUseCase.execute()
    }
}
