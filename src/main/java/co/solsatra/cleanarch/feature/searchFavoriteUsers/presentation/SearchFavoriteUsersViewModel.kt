package co.solsatra.cleanarch.feature.searchFavoriteUsers.presentation

import likes.LikesRequest
import favorites.FavoriteUsersUseCases
import paging.LoadingState
import paging.UsersPage
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the favorite users search screen.
 *
 * Manages search queries and loading of users that the current user has marked as favorites.
 *
 * @property useCases Use cases for favorites loading, the user list, search and likes.
 */
class SearchFavoriteUsersViewModel(
    private val useCases: FavoriteUsersUseCases
) : ViewModel() {

    /** UI state for the Search Favorite Users screen. */
    data class UiState(
        /** Users from the collected pages; null until the first page arrives. */
        val users: List<User>? = null,
        val isLoading: LoadingState? = null,
        /** Current text in the search box. */
        val query: String = "",
        val error: EndpointError? = null
    )

    /** The last query that was submitted. */
    private var query: String? = null

    /**
     * Single source of UI state; the screen reads it only through the read-only state flow.
     */
    private val mutableState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    init {
        // Starts loading favorites right away, before any search, so the user list has data to
        // page over.
        useCases.favorites.load()
        viewModelScope.launch {
            // Collects for the whole ViewModel lifetime, since viewModelScope is cancelled only
            // when the ViewModel is cleared.
            useCases.users.usersFlow().collect(UsersCollector())
        }
    }

    /** Re-executes the last search query, if any. */
    fun refresh() {
        viewModelScope.launch {
            // Does nothing until search has stored a query, so an early refresh sends no request.
            query?.let {
                useCases.search.search(it)
            }
        }
    }

    /** Executes a new search using whatever text is currently in [UiState.query]. */
    fun search() {
        viewModelScope.launch {
            // Reads the text at the moment the coroutine runs, not when search was called.
            val text = state.value.query
            // Stored before the request so refresh replays this text even if the search fails.
            query = text
            useCases.search.search(text, likesRequest = LikesRequest.Default)
        }
    }

    /**
     * Updates the search query text in [UiState.query] without executing a search.
     * The actual search is triggered separately by [search].
     *
     * @param query The new query string from the text field.
     */
    fun setQuery(query: String) {
        // Only the text changes; users, loading and error stay as they are.
        mutableState.update { it.copy(query = query) }
    }

    /**
     * Runs the like use case for [user] with the favorite users trigger.
     *
     * @param user The user to like.
     */
    fun toggleFavorite(user: User) {
        viewModelScope.launch {
            val trigger = Trigger.MY_PROFILE_FAVORITE_USERS
            useCases.like.like(
                        userId = user.id,
            trigger = trigger
            )
        }
    }

    /** Internal [FlowCollector] that maps [UsersPage] emissions into [UiState] updates. */
    private inner class UsersCollector : FlowCollector<UsersPage> {
        override suspend fun emit(value: UsersPage) {
            // Each page replaces the whole user list, loading state and error, so a page with no
            // error clears an earlier one.
            mutableState.update {
                it.copy(
                    users = value.users,
                    isLoading = value.loading,
                    error = value.error
                )
            }
        }
    }
}
