/*
 * Holds the profile screen's state and its one-off navigation events. On creation it starts three
 * collections, for the current user, the app config and the unread badges. Each collection hands
 * its values to a collector that writes its own fields into the shared mutableUiState, which the
 * screen reads through uiState. Navigation goes out through a channel, so each event is delivered
 * once and is not replayed the way state is.
 */
package co.solsatra.cleanarch.feature.myProfile.presentation

import domain.FetchCurrentUserUseCase
import domain.GetAppConfigUseCase
import domain.GetCurrentUserUseCase
import badges.GetUnreadBadgesUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.Trigger
import co.solsatra.application.MainApplication
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.EndpointError
import analytics.AnalyticsEvent
import tracking.EventTracker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class MyProfileViewModel(
    private val fetchCurrentUserUseCase: FetchCurrentUserUseCase,
    private val getCurrentUsersUseCase: GetCurrentUserUseCase,
    internal val application: MainApplication,
    private val trackingUseCases: EventTracker,
    private val getAppConfigUseCase: GetAppConfigUseCase,
    private val getUnreadBadgesUseCase: GetUnreadBadgesUseCase,
) : ViewModel() {

    /**
     * Internal so that the collectors in this package can write to it. Every writer uses update,
     * which retries its copy atomically, so concurrent collectors don't overwrite each other's
     * fields.
     */
    internal val mutableUiState = MutableStateFlow(UiState())

    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /**
     * This is a rendezvous channel, so send suspends until the screen collects the event.
     */
    private val eventChannel = Channel<NavigationEvent>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Each flow gets its own coroutine so none blocks the others. They run until their flows
     * complete or viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch {
            getCurrentUsersUseCase.execute().collect(UserStateCollector(this@MyProfileViewModel))
        }
        viewModelScope.launch {
            getAppConfigUseCase.execute().collect(AppConfigCollector(this@MyProfileViewModel))
        }
        viewModelScope.launch {
            getUnreadBadgesUseCase.execute().collect(UnreadBadgesCollector(this@MyProfileViewModel))
        }
    }

    /**
     * Only the loading flag is toggled around the fetch, and the fetch result is discarded.
     * UserStateCollector also attaches this method as the retry action on user errors.
     */
    fun refreshUser() {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoadingCurrentUser = true) }
            fetchCurrentUserUseCase.execute()
            mutableUiState.update { it.copy(isLoadingCurrentUser = false) }
        }
    }


    /**
     * Fetches the user fresh and sends premium settings for premium users. Other users get the
     * route AppConfig.navigateToPremium picks from the config and the trigger. Any error in the
     * response sends the error event as well, so a response with both data and error yields two
     * events.
     */
    fun handleTrigger(trigger: Trigger) {
        viewModelScope.launch {
            val userResponse = fetchCurrentUserUseCase.execute()
            val currentUser = userResponse.data
            if (currentUser != null) {
                // Premium users go to their settings; others follow the configured premium flow.
                val event = if (currentUser.isPremium) {
                    NavigationEvent.NavigateToPremiumSettingsEvent
                } else {
                    // Only the first config emission is awaited. If the flow is empty, a null
                    // config is passed on.
                    val config = getAppConfigUseCase.execute().firstOrNull()?.data
                    when (AppConfig.navigateToPremium(config, trigger)) {
                        AppConfig.Companion.PremiumNav.PROMOTION -> NavigationEvent.NavigateToPremiumPromotionEvent
                        AppConfig.Companion.PremiumNav.OLD -> NavigationEvent.NavigateToPremiumEvent
                        AppConfig.Companion.PremiumNav.NEW -> NavigationEvent.NavigateToNewPremiumEvent
                    }
                }
                eventChannel.send(event)
            }
            if (userResponse.error != null) {
                eventChannel.send(NavigationEvent.NavigateToMyPremiumErrorEvent)
            }
        }
    }

    /**
     * Tracking runs in its own coroutine, separate from navigation.
     */
    fun trackTrigger(trigger: Trigger) {
        viewModelScope.launch {
            trackingUseCases.tracker.track(AnalyticsEvent.TriggerEvent(trigger))
        }
    }

    data class UiState(
        val currentUserId: Long? = null,
        val isLoadingCurrentUser: Boolean = false,
        val userError: EndpointError? = null,
        val showCabin: Boolean = false,
        val isPremium: Boolean = false,
        val userSignedUpWithApple: Boolean = false,
        val userSignedUpWithFacebook: Boolean = false,
        val userSignedUpWithEmail: Boolean = true,
        val userEmail: String = "",
        val userName: String = "",
        val showEmailBanner: Boolean = false,
        val refreshUser: Boolean = false,
        val userJob: String = "",
        val userPictureUrl: String? = null,
        val showGuideUnreadBadge: Boolean = false,
        val showPriorityBoarding: Boolean = false,
        val showInAppPurchaseSection: Boolean = false,
    )

    sealed class NavigationEvent {
        data object NavigateToPremiumEvent : NavigationEvent()
        data object NavigateToNewPremiumEvent : NavigationEvent()
        data object NavigateToPremiumPromotionEvent : NavigationEvent()
        data object NavigateToPremiumSettingsEvent : NavigationEvent()
        data object NavigateToMyPremiumErrorEvent : NavigationEvent()
    }
}
