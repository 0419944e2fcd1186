/*
 * Backs the invite-filter screen. On creation it loads the saved filter at once, then starts three
 * collectors that merge the premium level, an A/B test version and the category list into one
 * UiState stream. Saving runs the save use case in the ViewModel's scope. Premium navigation takes
 * the first app config, lets AppConfig choose a route for the trigger, and emits a one-shot event
 * through a channel.
 */
package co.solsatra.cleanarch.feature.matchingInvites.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResponse
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.MatchingFilter
import co.solsatra.endpoint.objects.AppConfig
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import settings.SettingsRepository
import usecases.MatchingInvitesUseCases

class FilterInvitesViewModel(
    private val useCases: MatchingInvitesUseCases,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    /**
     * These defaults (premium level 10, empty test version, no categories) stay until the matching
     * flow emits.
     */
    data class UiState(
        val premiumLevel: Int = 10,
        val abTestDefaultPremiumScreen: String = "",
        val categories: List<String> = emptyList(),
    )

    /**
     * Assigned in init, so it can be read right after construction; saveFilter does not update it.
     */
    lateinit var filter: MatchingFilter

    private val mutableState = MutableStateFlow(UiState())
    val uiState = mutableState.asStateFlow()

    sealed class PremiumNavEvent {
        data object NavigateToPremiumEvent : PremiumNavEvent()
        data object NavigateToNewPremiumEvent : PremiumNavEvent()
        data object NavigateToPremiumPromotion : PremiumNavEvent()
    }

    private val eventChannel = Channel<PremiumNavEvent>()
    /**
     * Each event goes to a single collector, and send suspends until one receives it because the
     * channel has no buffer.
     */
    val events = eventChannel.receiveAsFlow()

    init {
        loadSettings()

        viewModelScope.launch {
            useCases.userFlow()
                .collect { response ->
                    mutableState.update { it.copy(
                        premiumLevel = response.data?.premiumLevel ?: 10,
                    ) }
                }
        }

        viewModelScope.launch {
            useCases.appConfigFlow()
                .collect { response ->
                    response.data?.let { appConfig ->
                        val version = appConfig.getABTestVersion("test_2024_05_default_premium_screen") ?: ""
                        mutableState.update { it.copy(
                            abTestDefaultPremiumScreen = version,
                        ) }
                    }
                }
        }

        viewModelScope.launch {
            useCases.categoriesFlow()
                .collect { categories ->
                    mutableState.update { it.copy(
                        categories = categories,
                    ) }
                }
        }
    }

    private fun loadSettings() {
        filter = settingsRepository.loadFilter()
    }

    fun saveFilter(filter: MatchingFilter) {
        viewModelScope.launch {
            useCases.saveFilter(filter)
        }
    }

    fun navigateToPremium(trigger: Trigger) {
        viewModelScope.launch {
            // Uses only the first emission, which may carry null data; that null is passed on to
            // AppConfig.
            val config = useCases.appConfigFlow().firstOrNull()?.data
            val event =  when (AppConfig.navigateToPremium(config, trigger)) {
                AppConfig.Companion.PremiumNav.PROMOTION -> PremiumNavEvent.NavigateToPremiumPromotion
                AppConfig.Companion.PremiumNav.OLD -> PremiumNavEvent.NavigateToPremiumEvent
                AppConfig.Companion.PremiumNav.NEW -> PremiumNavEvent.NavigateToNewPremiumEvent
            }
            eventChannel.send(event)
        }
    }
}
