/*
 * Backs the invite-filter screen: it reads the saved matching filter once at construction and
 * writes filters back through the filter use cases. It exposes a state flow with the user's
 * premium level and an A/B test version from the app config. Two coroutines in the view-model
 * scope keep collecting the user and config streams and merge each emission into the state.
 */
package co.solsatra.cleanarch.feature.matching.my.matchingInvites.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import co.solsatra.cleanarch.domain.model.MatchingFilter
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.FilterUseCases
import usecase.GetAllCategoriesUseCase
import usecase.GetAppConfigUseCase
import usecase.GetCurrentUserUseCase

@HiltViewModel
class FilterInvitesViewModel @Inject constructor(
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val useCases: FilterUseCases,
    private val getAllCategoriesUseCase: GetAllCategoriesUseCase,
    private val getAppConfigUseCase: GetAppConfigUseCase,
) : ViewModel() {

    private val uiState = MutableStateFlow(UiState())
    val uiStateFlow = uiState.asStateFlow()

    init {
        // Assigns the lateinit filter during construction, so callers can read it as soon as the
        // view model exists.
        loadInitialFilter()

        viewModelScope.launch {
            getCurrentUserUseCase().collect { result ->
                uiState.update {
                    // Falls back to 10 whenever the result's data is not a User.
                    it.copy(premiumLevel = (result.data as? User)?.premiumLevel ?: 10)
                }
            }
        }

        viewModelScope.launch {
            getAppConfigUseCase().collect {
                (it.data as? AppConfig)?.let { config ->
                    uiState.update {
                        it.copy(abTestDefaultPremiumScreen = config.getABTestVersion("test_2024_05_default_premium_screen") ?: "")
                    }
                }
            }
        }
    }

    lateinit var filter: MatchingFilter

    fun saveFilter(filter: MatchingFilter) {
        viewModelScope.launch {
            // The save runs asynchronously, so saveFilter returns before it finishes, and the save
            // is cancelled if the view model is cleared.
            useCases.saveFilterUseCase(filter)
        }
    }

    fun getAllCategories() = getAllCategoriesUseCase()

    fun loadInitialFilter() {
        filter = useCases.getFilterUseCase()
    }

    data class UiState(
        val premiumLevel: Int = 10,
        val abTestDefaultPremiumScreen: String = "",
    )
}
