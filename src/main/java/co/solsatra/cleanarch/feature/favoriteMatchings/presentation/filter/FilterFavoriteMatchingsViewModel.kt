/*
 * ViewModel for the favorite-matchings filter screen. It holds the current filter, which starts as
 * the settings default and is replaced and saved by applyFilter. It exposes UI state built from
 * the user and category flows, and sends one-time premium navigation events through a channel. The
 * app config and a trigger decide which premium destination is chosen.
 */
package co.solsatra.cleanarch.feature.favoriteMatchings.presentation.filter

import settings.SettingsRepository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.MatchingCategory
import co.solsatra.cleanarch.domain.model.MatchingFilter
import usecase.FavoriteMatchingsUseCases
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.AppConfig.Companion.PremiumNav

import kotlinx.coroutines.channels.Channel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

import kotlinx.coroutines.launch

class FilterFavoriteMatchingsViewModel(
    private val useCases: FavoriteMatchingsUseCases,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    sealed class NavigationEvent {
        data object NavigateToPremiumEvent : NavigationEvent()
        data object NavigateToPremiumPromotion : NavigationEvent()
        data object NavigateToNewPremiumEvent : NavigationEvent()
    }

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * A default Channel has no buffer, so send suspends until a collector receives. receiveAsFlow
     * gives each event to only one collector.
     */
    private val eventChannel = Channel<NavigationEvent>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Assigned in init before any other member runs, so reads after construction do not fail.
     */
    lateinit var filter: MatchingFilter

    init {
        loadDefaultFilter()

        viewModelScope.launch {
            // When the user data is null, the premium level falls back to 10, which matches the
            // UiState default.
            useCases.user.observe().collect { user ->
                mutableUiState.update { it.copy(premiumLevel = user.data?.premiumLevel ?: 10) }
            }
        }

        viewModelScope.launch {
            useCases.categories.observe().collect { cats ->
                mutableUiState.update { it.copy(categories = cats) }
            }
        }
    }

    /**
     * The field changes at once, but save runs in viewModelScope and is cancelled if the ViewModel
     * is cleared first.
     */
    fun applyFilter(filter: MatchingFilter) {
        this.filter = filter
        viewModelScope.launch {
            useCases.filter.save(filter)
        }
    }

    fun loadDefaultFilter() {
        filter = settingsRepository.defaultFilter()
    }

    fun navigateToPremium(trigger: Trigger) {
        viewModelScope.launch {
            // Reads only the first app config emission and passes its data, which may be null, to
            // AppConfig.navigateToPremium.
            val event = when (AppConfig.navigateToPremium(useCases.appConfig.observe().first()?.data, trigger)) {
                PremiumNav.PROMOTION -> NavigationEvent.NavigateToPremiumPromotion
                PremiumNav.OLD -> NavigationEvent.NavigateToPremiumEvent
                PremiumNav.NEW -> NavigationEvent.NavigateToNewPremiumEvent
            }
            eventChannel.send(event)
        }    }

    /**
     * These defaults hold until each observed flow first emits.
     */
    data class UiState(
        val premiumLevel: Int = 10,
        val categories: List<MatchingCategory> = emptyList(),
    )
}
