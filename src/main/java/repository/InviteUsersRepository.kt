/*
 * Keeps the invite screen's lists as StateFlows: one set for browsing and a parallel set for
 * search results, each keyed by tab. fetch updates either set. It marks the loading state,
 * requests a page from the tab's path, then either appends, replaces or keeps the data and clears
 * the state. Invite calls never remove anyone. On success, markInvited flips isInvited for the
 * affected IDs in every list of both sets. inviteAllFound chains a fresh search into a single bulk
 * invite.
 */
package repository

import api.ApiClient
import api.ApiPaths
import api.ApiResponse
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import network.LoadingState
import requests.LikesRequest
import tabs.Tabs.TabType
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The users the invite screen offers for a matching, one list per tab (suggested, liked, known),
 * each with what it is loading now; invited users stay in their list, marked invited.
 */
@Singleton
class InviteUsersRepository @Inject constructor(
    private val apiClient: ApiClient,
    private val appRepository: AppRepository
) {
    /**
     * A null loadingState means idle, and null data means not loaded yet.
     */
    data class UsersState(val data: List<User>? = null, val loadingState: LoadingState? = null)

    /**
     * Holds one flow per TabType entry, so getValue always finds one.
     */
    private val lists = TabType.values().associateWith { MutableStateFlow(UsersState()) }

    /**
     * Read-only view of the tab's browsing list.
     */
    fun observe(type: TabType): StateFlow<UsersState> = lists.getValue(type)

    fun clear(type: TabType) {
        // Resets the tab to not-loaded and idle.
        lists.getValue(type).value = UsersState()
    }

    /** A request loads the list from its start; none loads the next page after what is there. */
    suspend fun load(type: TabType, request: LikesRequest?, matchingId: Long): ApiResponse<List<User>> =
        fetch(lists.getValue(type), type, request, matchingId, null)

    /** The search screens' lists: each tab's users whose name holds the query. */
    private val found = TabType.values().associateWith { MutableStateFlow(UsersState()) }

    /**
     * Read-only view of the tab's search results.
     */
    fun observeFound(type: TabType): StateFlow<UsersState> = found.getValue(type)

    fun clearFound(type: TabType) {
        // Resets only the search results, not the browsing list.
        found.getValue(type).value = UsersState()
    }

    /**
     * Empty while nothing has been found or loaded.
     */
    fun found(type: TabType): List<User> = found.getValue(type).value.data.orEmpty()

    /**
     * Same as load but with a query, stored in the search set.
     */
    suspend fun search(type: TabType, query: String, request: LikesRequest?, matchingId: Long): ApiResponse<List<User>> =
        fetch(found.getValue(type), type, request, matchingId, query)

    private suspend fun fetch(
        list: MutableStateFlow<UsersState>, type: TabType, request: LikesRequest?, matchingId: Long, query: String?
    ): ApiResponse<List<User>> {
        // The list is read once here, before the request. The merge below builds on this value.
        val current = list.value.data.orEmpty()
        // Paging uses the list size as the offset, and a request restarts at 0. For example, a
        // list of 25 users gives offset 25 when paging.
        val offset = if (request == null) current.size else 0
        list.update {
            // Paging shows LoadingMore. A request shows Loading on an empty list and Refreshing
            // otherwise.
            it.copy(loadingState = when {
                request == null -> LoadingState.LoadingMore
                current.isEmpty() -> LoadingState.Loading
                else -> LoadingState.Refreshing
            })
        }
        // A search uses the same path as loading; only the query differs.
        val path = when (type) {
            TabType.SUGGESTIONS -> ApiPaths.INVITE_SUGGESTED_USERS
            TabType.LIKED -> ApiPaths.INVITE_LIKED_USERS
            TabType.KNOWN -> ApiPaths.INVITE_KNOWN_USERS
        }
        val response = apiClient.get<List<User>>(
            path, ApiPaths.SESSION_TOKEN to appRepository.sessionToken(), ApiPaths.MATCHING_ID to matchingId,
            "offset" to offset, "limit" to PAGE_SIZE, "query" to query
        )
        list.update {
            val page = response.data
            it.copy(
                data = if (page == null) it.data else if (request == null) (current + page).distinctBy(User::id) else page,
                loadingState = null
            )
        }
        return response
    }

    /** Invites one user; the user stays in the lists, marked invited. */
    suspend fun invite(user: User, matchingId: Long): ApiResponse<User> {
        val response = apiClient.post<User>(
            ApiPaths.INVITE, ApiPaths.SESSION_TOKEN to appRepository.sessionToken(),
            ApiPaths.MATCHING_ID to matchingId, ApiPaths.USER_ID to user.id
        )
        // The lists change only when there is no error.
        if (response.error == null) markInvited(listOf(user.id))
        // An invited user comes back with the error, for the message that names them
        return if (response.error?.code == ALREADY_INVITED) ApiResponse(user, response.error) else response
    }

    /** Invites the users of [users] not invited yet, in one call. */
    suspend fun inviteAll(users: List<User>, matchingId: Long): ApiResponse<List<User>> {
        // Users already marked invited are skipped. The IDs are sent comma-joined, like "4,7,9",
        // so an empty input sends an empty string.
        val ids = users.filterNot { it.isInvited }.map(User::id)
        val response = apiClient.post<List<User>>(
            ApiPaths.INVITE, ApiPaths.SESSION_TOKEN to appRepository.sessionToken(),
            ApiPaths.MATCHING_ID to matchingId, "userIds" to ids.joinToString(",")
        )
        // Marks the IDs the response returns, not the IDs that were sent.
        response.data?.let { invited -> markInvited(invited.map(User::id)) }
        return response
    }

    /**
     * Empty while the tab is not loaded.
     */
    fun users(type: TabType): List<User> = lists.getValue(type).value.data.orEmpty()

    /** Invites, in one call, everyone of the tab whose name holds [query], as a search shows them. */
    suspend fun inviteAllFound(type: TabType, query: String, matchingId: Long): ApiResponse<List<User>> {
        // LikesRequest.Initial makes this a fresh search from offset 0. It replaces the tab's
        // search results before anyone is invited.
        val searched = search(type, query, LikesRequest.Initial, matchingId)
        // A failed search is returned as it is, and nobody is invited.
        if (searched.error != null) return searched
        // When every found user is already invited, or nobody was found, this returns an
        // ALREADY_INVITED error without sending a request.
        if (found(type).none { !it.isInvited }) return ApiResponse(error = EndpointError(ALREADY_INVITED, "already invited"))
        // inviteAll again skips the users already marked invited.
        return inviteAll(found(type), matchingId)
    }

    /**
     * Updates every browsing list and every search list, in all tabs, so a user shows as invited
     * wherever they appear.
     */
    private fun markInvited(ids: List<Long>) {
        (lists.values + found.values).forEach { list ->
            list.update { state ->
                state.copy(data = state.data?.map { if (it.id in ids) it.copy(isInvited = true) else it })
            }
        }
    }

    companion object {
        /**
         * Sent as the limit of every fetch, so it also sets the largest page.
         */
        private const val PAGE_SIZE = 25
        /**
         * Compared with response codes in invite, and used as the code of the error that
         * inviteAllFound builds.
         */
        private const val ALREADY_INVITED = 450
    }
}
