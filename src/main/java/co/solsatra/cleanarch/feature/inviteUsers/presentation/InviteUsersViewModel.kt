/*
 * Holds three parallel user lists (suggestions, liked, known), each with its own UiState StateFlow
 * and its own one-shot UiEvent channel. In init, each list's observe use case is collected for the
 * ViewModel's lifetime, and every emission writes that list's data and loading state. The load
 * methods fetch with the current userId but store only the returned error, so list contents reach
 * the UI solely through those observed streams. setUserId should come first, because every load
 * and invite reads userId and a changed id reloads all three lists; onCleared then runs the three
 * clear use cases.
 */
package co.solsatra.cleanarch.feature.inviteusers.presentation

import requests.LikesRequest
import tabs.Tabs.TabType
import api.ApiResponse
import network.LoadingState
import domain.UseCases
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import co.solsatra.cleanarch.feature.inviteusers.presentation.InviteUsersViewModel.UiEvent.ActionResultEvent
import co.solsatra.cleanarch.feature.inviteusers.presentation.InviteUsersViewModel.UiEvent.ScrollToTopEvent
import co.solsatra.cleanarch.feature.inviteusers.presentation.InviteUsersViewModel.UiEvent.UserActionResultEvent
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Impression
import co.solsatra.endpoint.objects.User
import analytics.AnalyticsEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class InviteUsersViewModel @Inject constructor(
    private val useCases: UseCases
) : ViewModel() {

    // -------------------------------------------------------------------------
    // DATA CLASSES
    // -------------------------------------------------------------------------
    data class UiState(
        val data: List<User>? = null,
        val error: EndpointError? = null,
        val isLoading: LoadingState? = null,
        val isInvitingUsers: Boolean = false
    )

    /**
     * One-shot messages delivered through the per-list channels rather than kept in state, so a
     * result or scroll request is consumed once and not replayed.
     */
    sealed class UiEvent {
        data object ScrollToTopEvent : UiEvent()
        /**
         * Carries the response for a single-user action; ActionResultEvent below accepts a
         * response of any payload type, which the bulk invite paths use.
         */
        class UserActionResultEvent(val result: ApiResponse<User>) : UiEvent()
        class ActionResultEvent(val result: ApiResponse<*>) : UiEvent()
    }

    /**
     * Starts at 0, so calling setUserId(0) on a fresh instance counts as no change and triggers no
     * loading.
     */
    private var userId = 0L

    // -------------------------------------------------------------------------
    // UI STATE
    // -------------------------------------------------------------------------
    private val suggestionsState = MutableStateFlow(UiState())
    private val suggestionsFlow = suggestionsState.asStateFlow()

    private val likedState = MutableStateFlow(UiState())
    private val likedFlow = likedState.asStateFlow()

    private val knownState = MutableStateFlow(UiState())
    private val knownFlow = knownState.asStateFlow()

    // -------------------------------------------------------------------------
    // UI EVENTS
    // -------------------------------------------------------------------------
    private val suggestionsChannel = Channel<UiEvent>()
    /**
     * Channel() is rendezvous, so send suspends until a collector of this flow takes the event,
     * and receiveAsFlow hands each event to only one collector.
     */
    private val suggestionsEvents = suggestionsChannel.receiveAsFlow()

    private val likedChannel = Channel<UiEvent>()
    private val likedEvents = likedChannel.receiveAsFlow()

    private val knownChannel = Channel<UiEvent>()
    private val knownEvents = knownChannel.receiveAsFlow()

    // -------------------------------------------------------------------------
    // LIFECYCLE
    // -------------------------------------------------------------------------
    init {
        // Each emission overwrites data and isLoading but keeps the error and isInvitingUsers
        // already in the state.
        viewModelScope.launch {
            useCases.observeSuggestedUsers.execute().collect {
                suggestionsState.update { state ->
                    state.copy(
                        data = it.data,
                        isLoading = it.loadingState
                    )
                }
            }
        }

        viewModelScope.launch {
            useCases.observeLikedUsers.execute().collect {
                likedState.update { state ->
                    state.copy(
                        data = it.data,
                        isLoading = it.loadingState
                    )
                }
            }
        }

        viewModelScope.launch {
            useCases.observeKnownUsers.execute().collect {
                knownState.update { state ->
                    state.copy(
                        data = it.data,
                        isLoading = it.loadingState
                    )
                }
            }
        }
    }

    /**
     * Runs the clear use case for each of the three lists.
     */
    override fun onCleared() {
        super.onCleared()
        useCases.clearSuggestedUsers.execute()
        useCases.clearLikedUsers.execute()
        useCases.clearKnownUsers.execute()
    }

    // -------------------------------------------------------------------------
    // ANALYTICS
    // -------------------------------------------------------------------------
    fun trackScreenView(screenName: String) {
        useCases.analytics.track(AnalyticsEvent.ScreenViewEvent(screenName))
    }

    fun trackImpressions(impressions: List<Impression>) {
        // Tracks one analytics event per impression; an empty list tracks nothing.
        impressions.forEach { useCases.analytics.track(AnalyticsEvent.ImpressionEvent(it)) }
    }

    // -------------------------------------------------------------------------
    // USER ACTIONS
    // -------------------------------------------------------------------------
    fun likeUser(user: User) {
        // likeUser, markUserKnown and inviteUser all call the same inviteUser use case and differ
        // only in which list's channel receives the result.
        viewModelScope.launch {
            val response = useCases.inviteUser.execute(user, userId)
            likedChannel.send(UserActionResultEvent(response))
        }
    }

    fun markUserKnown(user: User) {
        viewModelScope.launch {
            val response = useCases.inviteUser.execute(user, userId)
            knownChannel.send(UserActionResultEvent(response))
        }
    }

    fun inviteUser(user: User) {
        viewModelScope.launch {
            val response = useCases.inviteUser.execute(user, userId)
            suggestionsChannel.send(UserActionResultEvent(response))
        }
    }

    // -------------------------------------------------------------------------
    // DATA LOADING
    // -------------------------------------------------------------------------
    fun onTabSelected(type: TabType) {
        // Only the selected tab's channel gets the scroll request, so the other lists keep their
        // positions.
        viewModelScope.launch {
            when (type) {
                TabType.SUGGESTIONS -> suggestionsChannel.send(ScrollToTopEvent)
                TabType.LIKED -> likedChannel.send(ScrollToTopEvent)
                TabType.KNOWN -> knownChannel.send(ScrollToTopEvent)
            }
        }
    }

    fun setUserId(id: Long) {
        // Example: going from 0 to 42 reloads all three lists with LikesRequest.Default; calling
        // again with 42 does nothing. userId is assigned before the loads so their coroutines read
        // the new id.
        val userIdChanged = userId != id
        userId = id

        if (userIdChanged) {
            val likesRequest = LikesRequest.Default
            loadSuggestions(likesRequest)
            loadLiked(likesRequest)
            loadKnown(likesRequest)
        }
    }

    fun loadLiked(likesRequest: LikesRequest? = null) {
        viewModelScope.launch {
            // userId is read when the coroutine runs, not when loadLiked is called.
            val response = useCases.getLikedUsers.execute(likesRequest, userId)
            // The retry closure reruns the same request, so a retry keeps the original paging or
            // filter arguments.
            response?.error?.setOnRetry { loadLiked(likesRequest) }
            // Only the error field is written; a response without an error, or a null response,
            // clears any earlier error for this list.
            likedState.update { it.copy(error = response?.error) }
        }
    }

    fun loadKnown(likesRequest: LikesRequest? = null) {
        viewModelScope.launch {
            val response = useCases.getKnownUsers.execute(likesRequest, userId)
            // Same shape as loadLiked, targeting the known list's state.
            response?.error?.setOnRetry { loadKnown(likesRequest) }
            knownState.update { it.copy(error = response?.error) }
        }
    }

    fun loadSuggestions(likesRequest: LikesRequest? = null) {
        viewModelScope.launch {
            val response = useCases.getSuggestedUsers.execute(likesRequest, userId)
            // Same retry pattern as the other loads, rerunning loadSuggestions with the same
            // request.
            response?.error?.setOnRetry { loadSuggestions(likesRequest) }
            suggestionsState.update { it.copy(error = response?.error) }
        }
    }

    // -------------------------------------------------------------------------
    // INVITATIONS
    // -------------------------------------------------------------------------
    private fun allInvited(list: List<User>): Boolean {
        // Returns true for an empty list, but inviteSelectedUsers returns before calling this on
        // empty input.
        return list.all { it.isInvited }
    }

    /**
     * These getters expose the read-only flows; the mutable state and channels stay private.
     */
    fun getLikedFlow() = likedFlow
    fun getKnownFlow() = knownFlow
    fun getLikedEvents() = likedEvents
    fun getKnownEvents() = knownEvents
    fun getUserId(): Long = userId
    fun getSuggestionsEvents() = suggestionsEvents
    fun getSuggestionsFlow() = suggestionsFlow

    fun refreshLikedUsers() {
        val current = likedState.value
        // Skips the call while a bulk invite for this list is in progress; the flag itself is set
        // inside the coroutine.
        if (current.isInvitingUsers) return
        viewModelScope.launch {
            likedState.update { it.copy(isInvitingUsers = true) }
            // The whole liked tab is invited server-side by tab type, without passing a user list.
            val response = useCases.inviteAllUsers.execute(userId, TabType.LIKED, null)
            likedChannel.send(ActionResultEvent(response))
            // Because send suspends until the event is collected, isInvitingUsers stays true until
            // the UI receives the result plus 200 ms.
            delay(200)
            likedState.update { it.copy(isInvitingUsers = false) }
        }
    }

    fun refreshKnownUsers() {
        val current = knownState.value
        if (current.isInvitingUsers) return
        viewModelScope.launch {
            knownState.update { it.copy(isInvitingUsers = true) }
            // Mirrors refreshLikedUsers for the known tab, with the same flag, send and delay
            // ordering.
            val response = useCases.inviteAllUsers.execute(userId, TabType.KNOWN, null)
            knownChannel.send(ActionResultEvent(response))
            delay(200)
            knownState.update { it.copy(isInvitingUsers = false) }
        }
    }

    fun inviteSelectedUsers() {
        val current = suggestionsState.value
        if (current.isInvitingUsers) return
        viewModelScope.launch {
            // Rereads the current suggestions inside the coroutine; with no data loaded, or an
            // empty list, nothing is sent and no event is raised.
            val list = suggestionsState.value.data ?: return@launch

            if (list.isEmpty()) return@launch
            // When every user is already invited, a locally built error response is sent instead
            // of calling the use case, and isInvitingUsers is never set.
            if (allInvited(list)) {
                suggestionsChannel.send(
                    ActionResultEvent(
                        ApiResponse<List<User>>(error = EndpointError(1314, "user already invited"))
                    )
                )
                return@launch
            }

            suggestionsState.update { it.copy(isInvitingUsers = true) }
            // The full suggestions list is passed, including users already marked as invited.
            val response = useCases.inviteUsers.execute(list, userId)
            suggestionsChannel.send(ActionResultEvent(response))
            // Keeps the in-progress flag briefly after the result event is delivered, as in the
            // refresh methods.
            delay(200)
            suggestionsState.update { it.copy(isInvitingUsers = false) }
        }
    }

    companion object {

        private val TAG: String = InviteUsersViewModel::class.java.simpleName
    }
}
