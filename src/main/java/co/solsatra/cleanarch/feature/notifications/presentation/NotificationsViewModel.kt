/*
 * Holds the notifications screen state and turns screen actions into one-shot events. On creation
 * it fetches notifications with the default request and collects a stream of matchings through
 * NotificationsUpdater, which writes the list and the loading indicator into uiState. Fetches only
 * record an error with a reload action, so the list itself comes from the observed stream. refresh
 * and loadOther set the shared loadingState before fetching, so the updater shows Refreshing
 * instead of Loading. Invites, premium navigation and removal failures are sent as
 * NotificationsEvent values through a channel.
 */
package co.solsatra.cleanarch.feature.notifications.presentation

import likes.LikesRequest
import state.LoadingState
import core.ApiResponse
import core.SuggestionErrorType
import core.TopBarAction
import usecases.NotificationUseCases
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User
import analytics.AnalyticsEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.ErrorState
import ui.ErrorStateFactory
import ui.UiText

class NotificationsViewModel(
    private val useCases: NotificationUseCases
) : ViewModel() {

    /**
     * Screen snapshot. A null isLoading means no download is running, and a null notifications
     * means the last emission carried no success value.
     */
    data class UiState(
        val isLoading: LoadingState? = null,

        val notifications: List<Matching>? = null,

        val error: ErrorState? = null,
    )

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState = mutableUiState.asStateFlow()
    // Reported as isLoading while the notifications flow is still downloading
    private var loadingState: LoadingState = LoadingState.Loading
    /**
     * Rendezvous channel, so send suspends until a collector of events receives it, and each event
     * reaches only one collector.
     */
    private val eventChannel = Channel<NotificationsEvent>()
    val events = eventChannel.receiveAsFlow()

    /**
     * The fetch and the observer run as separate coroutines, so the list may arrive before or
     * after the fetch result.
     */
    init {
        loadNotifications(request = LikesRequest.Default)
        viewModelScope.launch {
            useCases.observeMatchingVisitors().collect(NotificationsUpdater(this@NotificationsViewModel))
        }
    }

    /**
     * A null request is passed straight to fetchNotifications, which is how refresh asks for it.
     */
    private fun loadNotifications(request: LikesRequest?) {
        viewModelScope.launch {
            val result = useCases.fetchNotifications(request)
            // On success err() is null, so the update below clears any earlier error.
            val error = result.err()
                ?.let {
                    ErrorStateFactory.create(error = it,
                        action = TopBarAction(
                            name = UiText.Res(R.string.reload)
                        ) {
                            // Reload repeats the same request, so a failed loadOther retries with
                            // LikesRequest.Other.
                            loadNotifications(request = request)
                        })
                }
            mutableUiState.update { it.copy(
                error = error
            ) }
        }
    }

    fun refresh() {
        // Set before the fetch so the next downloading emission from the observer reports
        // Refreshing rather than the initial Loading indicator.
        loadingState = LoadingState.Refreshing
        // loadingState is never set back to Loading, so once Refreshing is set, later downloads
        // also report Refreshing.
        loadNotifications(request = null)
    }

    fun loadOther() {
        loadingState = LoadingState.Refreshing
        loadNotifications(request = LikesRequest.Other)
    }

    fun inviteUser(user: User, notification: Matching) {
        viewModelScope.launch {
            // The success event carries the user returned by the use case, while the error event
            // carries the user passed in.
            val result = useCases.inviteUser(user, notification.id)
            result.ok()?.let {
                eventChannel.send(NotificationsEvent.InviteUserSuccessEvent(user = it))
            }
            result.err()?.let {
                eventChannel.send(NotificationsEvent.InviteUserErrorEvent(user = user))
            }
        }
    }

    fun navigateToPremium(trigger: Trigger) {
        viewModelScope.launch {
            // Only the first config emission is read. Its ok() value may be null and is still
            // passed on to choose a route.
            val config = useCases.observeAppConfig().first().ok()
            // Each PremiumNav value maps to its own navigation event carrying the same trigger.
            when (AppConfig.navigateToPremium(config, trigger)) {
                AppConfig.Companion.PremiumNav.PROMOTION -> eventChannel.send(NotificationsEvent.NavigateToPremiumPromotionEvent(trigger))
                AppConfig.Companion.PremiumNav.OLD -> eventChannel.send(NotificationsEvent.NavigateToPremiumEvent(trigger))
                AppConfig.Companion.PremiumNav.NEW -> eventChannel.send(NotificationsEvent.NavigateToNewPremiumEvent(trigger))
            }
        }
    }

    fun removeAllNotifications() {
        viewModelScope.launch {
            val result = useCases.removeAllNotifications()
            // Success sends no event. A NETWORK error maps to the shared NetworkErrorEvent, and
            // UNKNOWN maps to the remove-all error.
            result.err()?.let {
                when (it) {
                    SuggestionErrorType.NETWORK -> eventChannel.send(NotificationsEvent.NetworkErrorEvent)
                    SuggestionErrorType.UNKNOWN -> eventChannel.send(NotificationsEvent.RemoveAllNotificationsErrorEvent)
                }
            }
        }
    }

    fun removeNotification(notificationId: Long) {
        viewModelScope.launch {
            val result = useCases.removeNotification(notificationId)
            // Same mapping as removeAllNotifications, except that UNKNOWN sends the single-removal
            // error.
            result.err()?.let {
                when (it) {
                    SuggestionErrorType.NETWORK -> eventChannel.send(NotificationsEvent.NetworkErrorEvent)
                    SuggestionErrorType.UNKNOWN -> eventChannel.send(NotificationsEvent.RemoveNotificationErrorEvent)
                }
            }
        }
    }

    fun trackNotificationTrigger(trigger: Trigger) {
        // Tracked at once on the calling thread, with no coroutine.
        useCases.analyticsTracker.track(AnalyticsEvent.NotificationTriggered(trigger))
    }

    /**
     * Collector for the observed stream. It reads the view model's current loadingState at each
     * emission.
     */
    private class NotificationsUpdater(
        private val viewModel: NotificationsViewModel
    ) : FlowCollector<ApiResponse<List<Matching>>> {
        override suspend fun emit(value: ApiResponse<List<Matching>>) {
            // Every emission replaces the list. A downloading emission shows loadingState, any
            // other clears isLoading, and a non-success emission sets notifications to null.
            viewModel.mutableUiState.update { it.copy(
                isLoading = if (value.isDownloading()) viewModel.loadingState else null,

                notifications = value.ok()
            ) }
        }
    }

    fun markAsSeen(id: Long) {
        viewModelScope.launch {
            // The result is not read, so no state or event follows from this call.
            useCases.markAsSeen(id)
        }
    }

    /**
     * One-shot outcomes sent through eventChannel.
     */
    sealed class NotificationsEvent {

        data class InviteUserSuccessEvent(val user: User) : NotificationsEvent()

        data class InviteUserErrorEvent(val user: User) : NotificationsEvent()

        data class NavigateToPremiumEvent(val trigger: Trigger) : NotificationsEvent()

        data class NavigateToNewPremiumEvent(val trigger: Trigger) : NotificationsEvent()

        data class NavigateToPremiumPromotionEvent(val trigger: Trigger) : NotificationsEvent()

        data object NetworkErrorEvent : NotificationsEvent()

        data object RemoveNotificationErrorEvent : NotificationsEvent()

        data object RemoveAllNotificationsErrorEvent : NotificationsEvent()
    }
}
