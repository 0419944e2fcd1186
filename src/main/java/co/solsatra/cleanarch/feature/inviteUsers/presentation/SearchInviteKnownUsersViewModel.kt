/*
 * Backs a screen that searches for known users and invites them. The init block mirrors the shared
 * known-users stream into uiState. search and refresh write only the error field, and the list
 * itself arrives through that stream. loadKnownUsers and inviteUser report their results as
 * one-off UiEvents through a channel rather than as state. The query is remembered so that refresh
 * can repeat the last search.
 */
package co.solsatra.cleanarch.feature.inviteusers.presentation

import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ApiResponse
import api.UsersPage
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import network.LoadingState
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Impression
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import requests.LikesRequest
import usecases.SearchInviteUseCases
import visitors.VisitorFilter

@HiltViewModel
class SearchInviteKnownUsersViewModel @Inject constructor(private val useCases: SearchInviteUseCases) : ViewModel() {

    sealed class UiEvent {

        class KnownUsersLoaded(val result: ApiResponse<UsersPage>) : UiEvent()

        class UsersInvited(val result: ApiResponse<*>) : UiEvent()
    }

    data class UiState(
        val data: List<User>? = null,
        val error: EndpointError? = null,
        val isLoading: LoadingState? = null,
        val isInvitingAllUsers: Boolean = false,
    )

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /**
     * This is a rendezvous channel, so send suspends until a collector takes the event, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val _events: Channel<UiEvent> = Channel()
    val events = _events.receiveAsFlow()

    // Changing the user triggers a refresh of the use cases.
    var currentUserId: Long = 0
        set(value) {
            // The old value is compared before it is overwritten, so assigning the same id again
            // does not trigger a refresh.
            val changed = field != value
            field = value
            if (changed) {
                useCases.refresher.refresh()
            }
        }

    private var currentQuery: String? = null

    init {
        viewModelScope.launch {
            useCases.knownUsers.observe().collect { list ->
                _uiState.update { it.copy(data = list.users, isLoading = list.loadingState) }
            }
        }
    }

    fun refresh(refreshType: LikesRequest? = null) {
        // If no search has run yet, currentQuery is null and this does nothing.
        currentQuery?.let { query -> search(query, refreshType) }
    }

    fun loadKnownUsers(query: String) {
        // The flag works as a guard: a call made while a load is still running is ignored.
        if (_uiState.value.isInvitingAllUsers) {
            return
        }
        viewModelScope.launch {
            _uiState.update { it.copy(isInvitingAllUsers = true) }
            val response = useCases.fetchMatchingVisitors.invoke(currentUserId, VisitorFilter.MatchType.KNOWN, query)
            _events.send(UiEvent.KnownUsersLoaded(response))
            // The flag stays set for 200 ms after the event is sent, so calls in that window are
            // ignored too.
            delay(200)
            _uiState.update { it.copy(isInvitingAllUsers = false) }
        }
    }

    fun inviteUser(user: User) {
        viewModelScope.launch {
            val invited = useCases.inviteUser(invitedUser = user, inviteSenderId = currentUserId)
            _events.send(UiEvent.UsersInvited(result = invited))
        }
    }

    fun trackImpressions(impressions: List<Impression>) {
        impressions.forEach { impression -> useCases.analytics.track(AnalyticsEvent.ImpressionEvent(impression)) }
    }

    fun search(query: String, refreshType: LikesRequest?) {
        currentQuery = query
        viewModelScope.launch {
            val searchResponse = useCases.searchUsers.invoke(currentUserId, query, refreshType)
            // The retry action repeats the search with the same query and refresh type.
            searchResponse?.error?.setOnRetry { search(query, refreshType) }
            // Each search replaces the error, so a null response or a response without an error
            // clears it.
            _uiState.update { it.copy(error = searchResponse?.error) }
        }
    }
}
