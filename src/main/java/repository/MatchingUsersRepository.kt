/*
 * Gives three independent paged lists of the users of a matching, one Paged object per backend
 * path, all sharing the page size and the session token of the enclosing class. Each Paged keeps
 * its own StateFlow of Users, the matching it last loaded and whether its end was reached. load
 * writes a LoadState, calls the backend with offset and limit, then writes the merged list back.
 * Observers read a list through observe(), and clear() empties it and allows loading again.
 */
package repository

import api.ApiClient
import api.ApiPaths
import api.ApiResponse
import co.solsatra.endpoint.objects.User
import fetch.FetchType
import k2.LoadState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import x8.PageRequest
import x8.RequestsParams
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The users of one matching, each list loaded page by page and held with what is loading: who
 * liked it, who looked at it and who joined it.
 */
@Singleton
class MatchingUsersRepository @Inject constructor(
    private val apiClient: ApiClient,
    private val appRepository: AppRepository
) {

    companion object {
        const val PAGE_SIZE = 25
    }

    data class Users(
        val data: List<User>? = null,
        val loadState: LoadState? = null
    ) {
        /**
         * Same value as loadState, under a second name.
         */
        val loading: LoadState? get() = loadState

        fun data(): List<User>? = data

        fun loadState(): LoadState? = loadState
    }

    /**
     * Inner so it can reach the enclosing class's session() and PAGE_SIZE.
     */
    inner class Paged(private val path: String) {
        private val state = MutableStateFlow(Users())
        /**
         * The matching whose users the state holds; a load for any other id starts from an empty
         * Users.
         */
        private var matchingId = 0L
        private var endReached = false

        fun observe(): StateFlow<Users> = state.asStateFlow()

        fun clear() {
            state.value = Users()
            endReached = false
        }

        /**
         * A refresh or another matching loads the first page; no params load the next page, and
         * nothing once the last page came short or while a load runs (then null).
         */
        suspend fun load(matchingId: Long, params: RequestsParams?): ApiResponse<List<User>>? {
            val current = if (matchingId == this.matchingId) state.value else Users()
            val refresh = params == PageRequest.Refresh || params == FetchType.Refresh
            // Any non-null params, a refresh or not, restarts from offset 0, as do a list never
            // loaded and another matching.
            val first = params != null || current.data == null
            // Checks the live state rather than current, so a load still running blocks this one
            // even when it was for another matching.
            if (state.value.loadState != null || (!first && endReached)) return null
            this.matchingId = matchingId
            state.value = current.copy(loadState = when {
                // Refreshing only when a list is already shown; a refresh with nothing held counts
                // as Loading.
                refresh && current.data != null -> LoadState.Refreshing
                first -> LoadState.Loading
                else -> LoadState.LoadingMore
            })
            val response = try {
                apiClient.get<List<User>>(
                    path, session(), ApiPaths.MATCHING_ID to matchingId,
                    ApiPaths.OFFSET to if (first) 0 else current.data.orEmpty().size, ApiPaths.LIMIT to PAGE_SIZE
                )
            } catch (e: Throwable) {
                // Restores the state from before this load; for another matching that is an empty
                // Users, while matchingId already names the new one.
                state.value = current
                throw e
            }
            val page = response.data
            // Example: with 25 users held, a next page of 7 leaves 32 in the list and sets
            // endReached, since 7 is below 25.
            if (page != null) endReached = page.size < PAGE_SIZE
            state.value = Users(page?.let { if (first) it else current.data.orEmpty() + it } ?: current.data)
            return response
        }
    }

    val likes = Paged(ApiPaths.MATCHING_LIKES)
    val visitors = Paged(ApiPaths.MATCHING_VISITORS)
    val joinedUsers = Paged(ApiPaths.MATCHING_JOINED_USERS)

    private fun session() = ApiPaths.SESSION_TOKEN to appRepository.sessionToken()
}
