/*
 * Holds the state for a screen that filters finished matchings. On creation it starts two
 * collectors that copy the user's premium level and the category list into a StateFlow. The chosen
 * filter lives in a plain property that applyFilter or resetFilter sets. navigateToPremium maps
 * app config and a trigger to one of three premium targets and sends that as a one-off event.
 */
package co.solsatra.cleanarch.feature.finishedMatchings.presentation.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.Category
import co.solsatra.cleanarch.domain.model.MatchingFilter
import co.solsatra.endpoint.objects.AppConfig
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import settings.SettingsRepository
import usecases.MatchingUseCases

class FilterFinishedMatchingsViewModel(
    private val useCases: MatchingUseCases,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {
    /**
     * Reading this before applyFilter or resetFilter has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filter: MatchingFilter

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    /**
     * With the default rendezvous capacity, send suspends until a collector receives, and
     * receiveAsFlow delivers each event to only one collector.
     */
    private val _events = Channel<PremiumEvent>()
    val events: Flow<PremiumEvent> = _events.receiveAsFlow()

    init {
        viewModelScope.launch {
            // When the response has no data, the level falls back to 10, the same value as the
            // UiState default.
            useCases.userUseCase().invoke().collect { apiUser ->
                _uiState.update { it.copy(premiumLevel = apiUser.data?.premiumLevel ?: 10) }
            }
        }
        viewModelScope.launch {
            useCases.categoriesUseCase().invoke().collect { categories ->
                _uiState.update { it.copy(categories = categories) }
            }
        }
    }

    fun applyFilter(filter: MatchingFilter) {
        this.filter = filter
        viewModelScope.launch {
            // The property is set at once, while saving runs later in viewModelScope.
            useCases.saveFilterUseCase().invoke(filter)
        }
    }

    fun resetFilter() {
        // Only the in-memory filter changes here, and nothing is saved through saveFilterUseCase.
        this.filter = settingsRepository.defaultFilter()
    }

    fun navigateToPremium(trigger: Trigger) {
        viewModelScope.launch {
            // Only the first emission is used, and an empty flow gives null, so null data is
            // passed on.
            val appConfigResponse = useCases.appConfigUseCase().invoke().firstOrNull()
            val navigation = AppConfig.navigateToPremium(appConfigResponse?.data, trigger)
            _events.send(
                when (navigation) {
                    AppConfig.Companion.PremiumNav.OLD -> PremiumEvent.NavigateToPremiumEvent
                    AppConfig.Companion.PremiumNav.NEW -> PremiumEvent.NavigateToNewPremiumEvent
                    AppConfig.Companion.PremiumNav.PROMOTION -> PremiumEvent.NavigateToPremiumPromotion
                },
            )
        }
    }

    data class UiState(
        val premiumLevel: Int = 10,
        val categories: List<Category> = emptyList(),
    )

    sealed class PremiumEvent {
        data object NavigateToPremiumEvent : PremiumEvent()
        data object NavigateToNewPremiumEvent : PremiumEvent()
        data object NavigateToPremiumPromotion : PremiumEvent()
    }
}
