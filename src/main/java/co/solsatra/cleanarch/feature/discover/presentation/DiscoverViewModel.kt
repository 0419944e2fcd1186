/*
 * Keeps the discover screen's unread badges in a state flow and forwards screen actions to use
 * cases. Construction starts two coroutines: one mirrors every badge emission into the state, and
 * the other prefetches visitors and favored-me users with default requests. All other methods
 * except logScreenView launch their use case in viewModelScope, so that work is cancelled when the
 * view model is cleared.
 */
package co.solsatra.cleanarch.feature.discover.presentation

import F7.LikesRequest
import R3.UnreadBadgesUseCases
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.UnreadBadges
import f7.AnalyticsEvent
import i7.LogEventUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import w4.SelectTabUseCase
import x4.Tab
import y4.FetchFavoredMeUsersUseCase
import y4.FetchProfileVisitorsUseCase

class DiscoverViewModel(
    private val unreadBadgesUseCases: UnreadBadgesUseCases,
    private val logEvent: LogEventUseCase,
    private val fetchProfileVisitorsUseCase: FetchProfileVisitorsUseCase,
    private val fetchFavoredMeUsersUseCase: FetchFavoredMeUsersUseCase
) : ViewModel() {
    data class UiState(
        val unreadBadges: UnreadBadges?
    )

    /**
     * Badges stay null until the observed flow first emits, so readers must handle a missing
     * value.
     */
    private val mutableState = MutableStateFlow<UiState>(UiState(null))
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope, and each emission overwrites the
            // previous badges.
            unreadBadgesUseCases.observeUnreadBadges().collect { badges ->
                mutableState.update { it.copy(unreadBadges = badges) }
            }
        }
        // Prefetch profile visitors first, then the users who favored me
        viewModelScope.launch {
            fetchProfileVisitorsUseCase.execute(LikesRequest.Default)
            fetchFavoredMeUsersUseCase.execute(LikesRequest.Default)
        }
    }

    fun logScreenView(screenName: String) {
        logEvent.execute(AnalyticsEvent.ScreenView(screenName))
    }

    fun refreshUnreadBadges() {
        viewModelScope.launch {
            unreadBadgesUseCases.refreshBadges.execute()
        }
    }

    fun refreshNotifications() {
        viewModelScope.launch {
            unreadBadgesUseCases.refreshNotifications.execute()
        }
    }

    fun onTabSelected(tab: Tab) {
        viewModelScope.launch {
            // The selected tab is wrapped in Params.Tab, and the call goes to SelectTabUseCase
            // itself rather than to an injected instance.
            SelectTabUseCase.execute(SelectTabUseCase.Params.Tab(tab = tab))
        }
    }

    fun logDiscoverTriggered() {
        viewModelScope.launch {
            logEvent.execute(AnalyticsEvent.DiscoverTriggered(Trigger.DISCOVER_DISCOVER))
        }
    }
}
