/*
 * Backs a screen for suggesting, searching and inviting users, keeping lasting data in a StateFlow
 * of UiState and one-off results in an events flow. A collector started in init mirrors the
 * suggested-users flow into the data and loading fields, while loadUsers only writes the error
 * field and records the query that refresh reuses. search and inviteUser send their responses
 * through an unbuffered channel, so each send suspends until a collector of events takes it. Every
 * request reads the current userId, which starts at 0.
 */
package co.solsatra.cleanarch.feature.inviteusers.presentation

import usecases.InviteUseCases
import requests.LikesRequest
import search.UserSearch
import api.ApiResponse
import network.LoadingState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import api.UsersPage
import invitation.InviteUserUseCase
import analytics.AnalyticsEvent
import users.FetchSearchUsersUseCase
import users.FetchSuggestedUsersUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Impression
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SearchInviteSuggestedUsersViewModel @Inject constructor(
    private val useCases: InviteUseCases,
) : ViewModel() {

    // Notifies the use cases only when the id actually changes.
    var userId: Long = 0
        set(value) {
            // The comparison must happen before the assignment overwrites field.
            val hasChanged: Boolean = field != value
            field = value
            if (hasChanged) useCases.userIdChanges().notifyChanged()
        }

    data class UiState(
        val data: List<User>? = null,
        val error: EndpointError? = null,
        val isLoading: LoadingState? = null,
        val isInvitingAllUsers: Boolean = false,
    )

    private val mutableState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableState.asStateFlow()

    sealed class ViewModelEvent {
        class SuggestionsResult(val result: ApiResponse<UsersPage>) : ViewModelEvent()
        class InviteResult(val result: ApiResponse<User>) : ViewModelEvent()
    }
    /**
     * The default Channel() has no buffer, so a send waits for a receiver instead of dropping or
     * queueing results.
     */
    private val eventChannel: Channel<ViewModelEvent> = Channel()
    val events: Flow<ViewModelEvent> = eventChannel.receiveAsFlow()

    /**
     * Stays null until loadUsers first runs, so refresh does nothing before then.
     */
    private var lastQuery: String? = null

    /**
     * Read from useCases on every access rather than stored in a field.
     */
    private val suggestedUsersUseCase: FetchSuggestedUsersUseCase
        get() = useCases.suggestedUsersUseCase()

    private val searchUsersUseCase: FetchSearchUsersUseCase
        get() = useCases.searchUsersUseCase()

    private val inviteUserUseCase: InviteUserUseCase
        get() = useCases.inviteUserUseCase()

    init {
        viewModelScope.launch {
            val suggestedUsersUseCase: Flow<UsersPage> = useCases.suggestedUsers().flow()
            // Runs until viewModelScope is cancelled, replacing data and isLoading with each
            // emitted page.
            suggestedUsersUseCase.collect { page ->
                mutableState.update { it.copy(data = page.users, isLoading = page.loadingState) }
            }
        }
    }

    fun refresh(refreshType: LikesRequest? = null) {
        lastQuery?.let { loadUsers(it, refreshType) }
    }

    fun search(query: String) {
        // A second search is dropped while the flag is set, which lasts until 200 ms after the
        // previous result has been received.
        if (uiState.value.isInvitingAllUsers) return
        viewModelScope.launch {
            mutableState.update { it.copy(isInvitingAllUsers = true) }
            eventChannel.send(
                ViewModelEvent.SuggestionsResult(
                    suggestedUsersUseCase.execute(userId, UserSearch.SearchType.SUGGESTIONS, query)
                )
            )
            delay(200)
            mutableState.update { it.copy(isInvitingAllUsers = false) }
        }
    }

    fun inviteUser(user: User) {
        viewModelScope.launch {
            eventChannel.send(ViewModelEvent.InviteResult(inviteUserUseCase.execute(user, userId)))
        }
    }

    fun trackImpressions(impressions: List<Impression>) {
        // Tracks one event per impression, so an empty list tracks nothing.
        impressions.forEach {
            useCases.analytics().track(AnalyticsEvent.ImpressionEvent(it))
        }
    }

    fun loadUsers(query: String, refreshType: LikesRequest?) {
        lastQuery = query
        viewModelScope.launch {
            val page = searchUsersUseCase.execute(userId, query, refreshType)
            // Retrying repeats the same request.
            page?.error?.onRetry = { loadUsers(query, refreshType) }
            // A null page, or a page with no error, sets error to null and so clears any earlier
            // error.
            mutableState.update { it.copy(error = page?.error) }
        }
    }
}
