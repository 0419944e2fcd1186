/*
 * Holds the my-matchings host's state in one StateFlow. Two collectors started in init keep the
 * current user and unread badges up to date. onAction sets a one-shot event that the screen
 * consumes and clears with onEventHandled. Tab selections trigger a badge fetch, and a repeated
 * tab click goes out on AppEventBus.
 */
package co.solsatra.cleanarch.feature.matching.my.myMatchings.presentation

import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import badges.FetchUnreadBadgesUseCase
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.UnreadBadges
import co.solsatra.endpoint.objects.User
import common.MatchingAction
import dagger.hilt.android.lifecycle.HiltViewModel
import events.AppEventBus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tabs.MyMatchingsTab
import usecases.UseCases
import javax.inject.Inject

/** The my-matchings host: the current user, the badges of its tabs and the create button's event. */
@HiltViewModel
class MyMatchingsViewModel @Inject constructor(
    private val useCases: UseCases,
    private val fetchUnreadBadges: FetchUnreadBadgesUseCase,
) : ViewModel() {

    sealed class Event {
        data object OpenCreateMatching : Event()
        data object OpenTemplates : Event()
    }

    /**
     * The event is a one-shot command kept in state until the screen reports it handled, so it
     * outlives a configuration change.
     */
    data class State(
        val user: User? = null,
        val unreadBadges: UnreadBadges? = null,
        val event: Event? = null,
    )

    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // The collected value wraps the user; only its data goes into state.
            useCases.observeCurrentUser().collect { user -> mutableState.update { it.copy(user = user.data) } }
        }
        viewModelScope.launch {
            useCases.observeUnreadBadges().collect { badges -> mutableState.update { it.copy(unreadBadges = badges) } }
        }
    }

    fun onAction(action: MatchingAction) {
        when (action) {
            MatchingAction.Create -> mutableState.update { it.copy(event = Event.OpenCreateMatching) }
        }
    }

    fun onEventHandled(event: Event) {
        // Only the event that was handled is cleared, so a newer event set in the meantime is not
        // lost.
        mutableState.update { if (it.event == event) it.copy(event = null) else it }
    }

    fun onFaqClicked(trigger: Trigger) {
        // trackEvent returns a function, which is then invoked with the event.
        useCases.trackEvent()(AnalyticsEvent.TriggerEvent(trigger))
    }

    /** A tab clicked again scrolls its list back to the top. */
    fun onTabClicked(tab: MyMatchingsTab) {
        AppEventBus.send(AppEventBus.Event.ScrollToTop(tab))
    }

    fun onInvitesSelected() = refreshBadges()

    fun onFavoriteMatchingsSelected() = refreshBadges()

    fun onRequestsSelected() = refreshBadges()

    private fun refreshBadges() {
        // Each call starts its own fetch; calls in quick succession are not merged.
        viewModelScope.launch { fetchUnreadBadges() }
    }
}
