/*
 * Maps a trigger to one of three premium screen events by reading the first config emitted,
 * passing its data with the trigger to AppConfig.navigateToPremium, and converting the result.
 * Events go through a rendezvous channel exposed as a flow, so each event reaches only one
 * collector and the sending coroutine suspends until a collector takes it.
 */
package co.solsatra.cleanarch.feature.premium.promotion.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import b6.PremiumUseCases
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.AppConfig
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PremiumInfoViewModel(
    private val useCases: PremiumUseCases,
) : ViewModel() {

    private val _navigationChannel = Channel<NavigationEvent>()
    val navigationEvents = _navigationChannel.receiveAsFlow()

    fun navigate(trigger: Trigger) {
        viewModelScope.launch {
            // firstOrNull gives null if the config flow completes without emitting, so
            // navigateToPremium can receive null data here.
            val navigation = AppConfig.navigateToPremium(
                useCases.configRepository().configFlow().firstOrNull()?.data,
                trigger,
            )
            // The when has no else branch, so a new PremiumNav value stops this from compiling
            // until it is mapped to an event.
            val event = when (navigation) {
                AppConfig.Companion.PremiumNav.PROMOTION -> NavigationEvent.NavigateToPremiumPromotionEvent
                AppConfig.Companion.PremiumNav.OLD -> NavigationEvent.NavigateToPremiumEvent
                AppConfig.Companion.PremiumNav.NEW -> NavigationEvent.NavigateToNewPremiumEvent
            }
            _navigationChannel.send(event)
        }
    }

    sealed class NavigationEvent {
        data object NavigateToPremiumPromotionEvent : NavigationEvent()
        data object NavigateToPremiumEvent : NavigationEvent()
        data object NavigateToNewPremiumEvent : NavigationEvent()
    }
}
