/*
 * Backs the discover-users screen by merging several use-case streams into one UiState and sending
 * one-off UI actions through a channel. On creation it launches an initial user fetch and three
 * collectors, for users, app config and own profile, each changing only its own fields of the
 * shared state. The public action methods mostly launch a coroutine in viewModelScope, so the work
 * stops when the ViewModel is cleared. Their results either update state, as errors do, or become
 * UiEvent values read from events.
 */
package co.solsatra.cleanarch.feature.discover.presentation

import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.UserFilter
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Impression
import co.solsatra.endpoint.objects.User
import errors.LikeError
import errors.UnlikeError
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import request.LikesRequest
import response.LoadingState
import settings.SettingsRepository
import usecase.UseCases

class DiscoverUsersViewModel(
    private val useCases: UseCases,
    private val settingsRepository: SettingsRepository
) : ViewModel() {
    /**
     * Every write goes through update with copy, so concurrent collectors keep each other's fields
     * instead of overwriting them.
     */
    private val mutableState = MutableStateFlow(UiState())
    val state = mutableState.asStateFlow()

    /**
     * A default Channel has no buffer, so send suspends until the screen collects; receiveAsFlow
     * hands each event to only one collector.
     */
    private val eventChannel = Channel<UiEvent>()
    val events = eventChannel.receiveAsFlow()

    init {
        // The fetch result is discarded here; the user list reaches state only through the
        // monitoring collector below.
        viewModelScope.launch {
            useCases.fetchUsers()(LikesRequest.Initial)
        }
        viewModelScope.launch {
            useCases.startUsersMonitoring()().collect { response ->
                mutableState.update { it.copy(users = response.result, isLoading = response.isLoading) }
            }
        }
        viewModelScope.launch {
            // Emissions with a null result are skipped, so the last known config and indicator
            // flag stay in place.
            useCases.startAppConfigMonitoring()().collect { response ->
                response.result?.let { appConfig ->
                    mutableState.update { it.copy(
                        showOnlineIndicator = appConfig.isFeatureActive("online_status"),
                        appConfig = appConfig
                    )}
                }
            }
        }
        viewModelScope.launch {
            useCases.startOwnProfileMonitoring()().collect { response ->
                // The banner is shown below premium level 5; without a profile it stays hidden
                mutableState.update { it.copy(showPremiumBanner = (response.result?.premiumLevel ?: 10) < 5) }
            }
        }
    }

    /**
     * The response's error replaces the stored one, which is null when the response or its error
     * is null. The retry callback repeats the same request.
     */
    fun loadUsers(request: LikesRequest? = null) {
        viewModelScope.launch {
            val response = useCases.fetchUsers()(request)
            mutableState.update { it.copy(error = response?.error) }
            response?.error?.onRetry = { loadUsers(request) }
        }
    }

    fun getUserFilter() = settingsRepository.getHomeLocation()

    /**
     * The result and the error are checked independently. A non-null result shows the match only
     * when shouldShowMatch agrees, and any error other than UNKNOWN or NETWORK sends no event.
     */
    fun likeUser(user: User, trigger: Trigger) {
        viewModelScope.launch {
            useCases.likeUser()(user.id, trigger).apply {
                result?.let {
                    if (useCases.shouldShowMatch()()) {
                        eventChannel.send(UiEvent.ShowUserEvent(it))
                    }
                }
                when (error) {
                    LikeError.UNKNOWN -> eventChannel.send(UiEvent.StringResEvent(R.string.discussion_error_message_send))
                    LikeError.NETWORK -> eventChannel.send(UiEvent.NetworkErrorEvent)
                    else -> {}
                }
            }
        }
    }

    /**
     * Only a failed unlike produces an event; a successful one sends nothing.
     */
    fun unlikeUser(user: User, trigger: Trigger) {
        viewModelScope.launch {
            useCases.unlikeUser()(user.id, trigger).error?.let { error ->
                when (error) {
                    UnlikeError.UNKNOWN -> eventChannel.send(UiEvent.StringResEvent(R.string.favorites_error_message_remove))
                    UnlikeError.NETWORK -> eventChannel.send(UiEvent.NetworkErrorEvent)
                    else -> {}
                }
            }
        }
    }

    fun openPremium(trigger: Trigger) {
        viewModelScope.launch {
            // firstOrNull waits for the first config emission and yields null if the flow ends
            // without one. That null is passed to navigateToPremium.
            val premiumNav = AppConfig.navigateToPremium(useCases.startAppConfigMonitoring()().firstOrNull()?.result, trigger)
            eventChannel.send(
                when (premiumNav) {
                    AppConfig.Companion.PremiumNav.PROMOTION -> UiEvent.PromotionEvent(trigger)
                    AppConfig.Companion.PremiumNav.OLD -> UiEvent.OldPremiumEvent(trigger)
                    AppConfig.Companion.PremiumNav.NEW -> UiEvent.NewPremiumEvent(trigger)
                }
            )
        }
    }

    fun trackImpression(userId: Long, index: Int, viewKey: ViewKey) {
        viewModelScope.launch {
            useCases.trackImpression()(userId, index, viewKey)
        }
    }

    fun logLocation(homeUserId: Long, targetUserId: Int, homeUserLatitude: Double, homeUserLongitude: Double, targetUserLatitude: Double, targetUserLongitude: Double, viewKey: ViewKey) {
        viewModelScope.launch {
            useCases.logImpressionLocation()(homeUserId, targetUserId, homeUserLatitude, homeUserLongitude, targetUserLatitude, targetUserLongitude, viewKey)
        }
    }

    /**
     * Runs on the caller's thread without launching a coroutine, logging one analytics event per
     * impression; an empty list logs nothing.
     */
    fun logImpressions(impressions: List<Impression>) {
        impressions.forEach {
            useCases.logEvent()(AnalyticsEvent.ImpressionEvent(it))
        }
    }

    fun setShowIndicator(show: Boolean) {
        useCases.setShowIndicator()(show)
    }

    /**
     * Defaults hold until the monitors emit: the online indicator starts shown and the premium
     * banner hidden.
     */
    data class UiState(
        val users: List<User>? = null,
        val error: EndpointError? = null,
        val isLoading: LoadingState? = null,
        val filter: UserFilter? = null,
        val showOnlineIndicator: Boolean = true,
        val showPremiumBanner: Boolean = false,
        val appConfig: AppConfig? = null,
    )

    /**
     * One-off actions for the screen; the three premium events carry the trigger that opened
     * premium.
     */
    sealed class UiEvent {
        class StringResEvent(val resId: Int) : UiEvent()
        class ShowUserEvent(val user: User) : UiEvent()
        class NewPremiumEvent(val trigger: Trigger) : UiEvent()
        class OldPremiumEvent(val trigger: Trigger) : UiEvent()
        class PromotionEvent(val trigger: Trigger) : UiEvent()
        data object NetworkErrorEvent : UiEvent()
    }
}
