/*
 * Backs the matching-invites screen with one UiState flow. Two collectors started in init copy the
 * paged invites, load state and sort into that flow, while the action methods launch use cases on
 * viewModelScope. Load errors are stored in state.error with a retry attached. Respond and dismiss
 * errors become a one-shot event that stays pending until sendEvent clears it.
 */
package co.solsatra.cleanarch.feature.matching.my.matchingInvites.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.MatchingInvite
import analytics.AnalyticsEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import k2.LoadState
import k8.TrackingUseCases
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import m5.SortOptions.InvitesSort
import o2.InvitesUseCases
import p5.Sheet
import q2.UnreadBadgesUseCases
import x8.InvitesLoadParams

@HiltViewModel
class InvitesViewModel @Inject constructor(private val useCases: InvitesUseCases,
                       private val trackingUseCases: TrackingUseCases,
                       private val unreadBadgesUseCases: UnreadBadgesUseCases) : ViewModel()
{
    companion object {
        private val TAG = InvitesViewModel::class.java.simpleName
    }

    /**
     * Every write goes through update, which changes only its own fields, so the page collector
     * and the sort collector never overwrite each other's values.
     */
    private val mutableState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * sheet and invite sit outside UiState, so setting them emits nothing to state observers.
     */
    var sheet: Sheet? = null
    var invite: MatchingInvite? = null

    init {
        viewModelScope.launch {
            // This collection runs until viewModelScope is cancelled, and each page replaces the
            // whole invites list.
            useCases.invitePages().observe().collect { page ->
                mutableState.update {
                    it.copy(
                        invites = page.invites,
                        isLoading = page.loading)
                }
            }
        }

        viewModelScope.launch {
            useCases.sortSource().observe().let {
                it.collect {
                    sort ->
                    mutableState.update { it.copy(sort = sort) }
                }
            }
        }
    }

    fun sortInvites(sort: InvitesSort) {
        viewModelScope.launch {
            // The state is not changed here. The new sort reaches UiState only when the sortSource
            // collector in init emits it.
            useCases.sortStore().setSort(sort)
        }
    }

    data class UiState(
        val invites: List<MatchingInvite>? = null,
        val isLoading: LoadState? = null,
        val sort: InvitesSort? = null,
        val error: EndpointError? = null,
        val event: Event? = null,
    )

    sealed class Event {
        class ErrorEvent(private val error: EndpointError): Event()
    }

    // Clears the pending event when an event of the same type has been handled
    fun sendEvent(event: Event) {
        mutableState.value.event?.let {
             // Events are matched by Java class, so any ErrorEvent clears any pending ErrorEvent,
             // whatever error it carries.
             if (event::class.java == it::class.java) {
                 mutableState.update { it.copy(event = null) }
            }
        }
    }

    fun loadInvites(params: InvitesLoadParams? = null) {
        viewModelScope.launch {
            val result = useCases.loadInvites().execute(params)
            // The retry callback calls loadInvites again with the same params.
            result?.error?.also { err -> err.setOnRetry { loadInvites(params) } }
            // A null result, or a result without an error, sets error to null and so clears any
            // earlier error.
            mutableState.update { it.copy(error = result?.error) }
        }
    }

    fun clearBadges() {
        viewModelScope.launch {
            unreadBadgesUseCases.clearBadges().execute()
        }
    }

    fun loadIfEmpty() {
        // If no page has arrived yet, invites is null and nothing is loaded. Only an empty list
        // triggers a refresh.
        mutableState.value.invites?.also {
            if (it.isEmpty()) {
                loadInvites(InvitesLoadParams.Refresh)
            }
        }
    }

    fun trackImpressions(impressions: List<MatchingInvite>) {
        trackingUseCases.tracker().track(AnalyticsEvent.MatchingImpressions(impressions))
    }

    fun respondToInvite(invite: MatchingInvite, response: String?) {
        viewModelScope.launch {
            // The error goes to the event field rather than to state.error, so it does not replace
            // a load error.
            val err = useCases.respond().execute(invite, response).error
            err?.also {
                Event.ErrorEvent(it).also { errorEvent ->
                    mutableState.update { it.copy(event = errorEvent) }
                }
            }
        }
    }

    fun dismissInvite(invite: MatchingInvite) {
        viewModelScope.launch {
            // Dismissing sends the same respond call with a null response.
            val err = useCases.respond().execute(invite, null).error
            err?.also {
                Event.ErrorEvent(it).also { errorEvent ->
                    mutableState.update { it.copy(event = errorEvent) }
                }
            }
        }
    }

    fun onInviteViewed(invite: MatchingInvite) {
        viewModelScope.launch {
            useCases.markViewed().execute(invite)

            // first() reads only the current badge value. markSeen runs after markViewed has
            // finished, and only when invitesCount is above zero.
            unreadBadgesUseCases.badges().observe().first().also {
                badge ->
                if (badge.invitesCount > 0) {
                    unreadBadgesUseCases.markSeen().execute()
                }
            }
        }
    }
}
