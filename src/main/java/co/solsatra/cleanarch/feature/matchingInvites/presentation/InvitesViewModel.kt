/*
 * Keeps the matching-invites screen state in one StateFlow that the UI reads. Two collectors start
 * at construction and copy invite pages and the sort option into that state. The action methods
 * launch use-case calls in viewModelScope. Fetch failures go into the error field. Failed
 * responses to an invite become a one-shot event that stays until handleEvent clears it.
 */
package co.solsatra.cleanarch.feature.matchingInvites.presentation

import invites.RejectInviteListener
import requests.LikesRequest
import paging.LoadingState
import settings.SettingsRepository
import usecases.MatchingInvitesUseCases
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Impression
import co.solsatra.endpoint.objects.MatchingInvite
import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import sorting.SortSettings.SortOption

class InvitesViewModel(
    private val useCases: MatchingInvitesUseCases,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {
    companion object {
        private val TAG = InvitesViewModel::class.java.simpleName
    }

    /**
     * Every field starts null, so a null invites list means no page has arrived yet, while an
     * empty list means a page arrived with no items.
     */
    data class UiState(
        val invites: List<MatchingInvite>? = null,
        val isLoading: LoadingState? = null,
        val sort: SortOption? = null,
        val error: EndpointError? = null,
        val event: Event? = null
    )

    sealed class Event {
        class ShowErrorEvent(val error: EndpointError) : Event()
    }

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Each page replaces the list and the loading state together and leaves error and
            // event unchanged.
            useCases.observeInvites().collect { page ->
                mutableUiState.update {it.copy(
                    invites = page.items,
                    isLoading = page.loadingState
                )}
            }
        }

        viewModelScope.launch {
            settingsRepository.observeSortOption().collect { option ->
               mutableUiState.update { it.copy(sort =option) }
            }
        }
    }

    var selectedInvite: MatchingInvite? = null
    var rejectInviteListener: RejectInviteListener? = null

    fun updateSortOrder(sort:  SortOption) {
        viewModelScope.launch {
            useCases.sortPreferences.setSortOrder(sort)
        }
    }

    // Clears the pending event once an event of the same kind has been handled
    fun handleEvent(event: Event) {
        val state = uiState.value.event
        // The match is by runtime class only, so handling any ShowErrorEvent clears the pending
        // one whatever error it holds, and an event of another kind leaves it in place.
        if (state != null && (event.javaClass == state.javaClass)) {
            mutableUiState.update { it.copy(event = null) }
        }
    }


    fun loadInvites(query: LikesRequest? = null) {
        viewModelScope.launch {
            val response = useCases.fetchInvites(query)
            // The retry callback is attached before the error is published and repeats the same
            // query. A null response or a missing error writes null, which clears any earlier
            // error.
            response?.error?.onRetry = { loadInvites(query) }
            mutableUiState.update { it.copy(error = response?.error ) }
        }
    }

    /**
     * Sends one analytics event per impression, in list order, on the calling thread rather than
     * in a coroutine.
     */
    fun trackImpressions(impressions: List<Impression>) {
        impressions.forEach {
            useCases.track(AnalyticsEvent.ImpressionViewed(it))
        }
    }


    fun reloadIfEmpty() {
        // The comparison with true skips the null case, so only a received but empty list triggers
        // a reload.
        if (uiState.value.invites?.isEmpty() == true) {
            loadInvites(LikesRequest.Initial)
        }
    }

    fun markInvitesAsSeen() {
        viewModelScope.launch {
            useCases.markInvitesAsSeen()
        }
    }

    fun respondToInvite(invite: MatchingInvite,
                       message: String?)  {
        viewModelScope.launch {
            val response = useCases.respondToInvite(invite, message)
            val error = response.error
            // A successful response changes no state here.
            if (error != null) {
                mutableUiState.update {
                    it.copy(
                        event = Event.ShowErrorEvent(error)
                    )
                }
            }
        }
    }

    fun acceptInvite(invite: MatchingInvite) {
        respondToInvite(invite, null)
    }

    fun acknowledgeInvite(invite: MatchingInvite) {
        viewModelScope.launch {
           useCases.acknowledgeInvite(invite)
            // first() takes a single snapshot of the badges, and the badge is cleared only when
            // that snapshot's invite count is above zero.
            val badges = useCases.unreadBadges().first()
            if (badges.invitesCount > 0) {
                useCases.clearInviteBadge()
            }
        }
    }
}
