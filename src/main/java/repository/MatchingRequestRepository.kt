/*
 * Keeps one shared list of matching requests in a StateFlow that screens observe through requests.
 * loadRequests fills it a page at a time, and deleteRequest trims it. Before calling the backend,
 * loadRequests marks the state with a LoadState, and it clears the mark when done, so a second
 * call during a load returns null instead of starting another. rejectRequest and cancelRequest
 * drop the request from the held list only when the backend answers without error. Every call
 * sends the session token read from AppRepository at the moment of the call.
 */
package repository

import api.ApiClient
import api.ApiPaths
import api.ApiResponse
import co.solsatra.cleanarch.domain.model.MatchingRequest
import co.solsatra.endpoint.objects.User
import k2.LoadState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import x8.PageRequest
import x8.RequestsParams
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The open requests to join the user's matchings and those the user sent, loaded page by page and
 * held with what is loading; an answered request leaves the list.
 */
@Singleton
class MatchingRequestRepository @Inject constructor(
    private val apiClient: ApiClient,
    private val appRepository: AppRepository
) {

    companion object {
        /**
         * A page shorter than this marks the end of the list; inside this class this companion
         * constant is the PAGE_SIZE used, not the package-level one.
         */
        const val PAGE_SIZE = 25
    }

    data class Requests(
        val items: List<MatchingRequest>? = null,
        val loadState: LoadState? = null
    )

    private val mutableRequests = MutableStateFlow(Requests())
    /**
     * Set once a page came back shorter than PAGE_SIZE; after that only a refresh or a list never
     * loaded starts a request, and a failed load leaves it as it was.
     */
    private var endReached = false

    val requests = mutableRequests.asStateFlow()

    /**
     * Refresh loads the first page again; no params load the next page, and nothing once the last
     * page came short or while a load runs (then null).
     */
    suspend fun loadRequests(params: RequestsParams?): ApiResponse<List<MatchingRequest>>? {
        val current = mutableRequests.value
        val first = params == PageRequest.Refresh || current.items == null
        // Both guards return null without touching the state, so callers must read null as nothing
        // done.
        if (current.loadState != null || (!first && endReached)) return null
        val loadState = when {
            params == PageRequest.Refresh -> LoadState.Refreshing
            current.items == null -> LoadState.Loading
            else -> LoadState.LoadingMore
        }
        mutableRequests.value = current.copy(loadState = loadState)
        val response = try {
            // The offset is the count already held, e.g. with 50 items held the call asks for
            // entries from 50 with a limit of 25; a refresh or a first load asks from 0.
            apiClient.get<List<MatchingRequest>>(
                ApiPaths.MATCHING_REQUESTS,
                session(),
                ApiPaths.OFFSET to if (first) 0 else current.items.orEmpty().size,
                ApiPaths.LIMIT to PAGE_SIZE
            )
        } catch (e: Throwable) {
            // Only the load state is cleared, so the held items stay and a later call can load
            // again; the exception still reaches the caller.
            mutableRequests.value = mutableRequests.value.copy(loadState = null)
            throw e
        }
        val page = response.data
        // An answer without data keeps endReached as it was; e.g. a next page of 10 entries sets
        // it, since 10 is below 25.
        if (page != null) endReached = page.size < PAGE_SIZE
        // A first page replaces the list, and a later page is appended to the items held when the
        // load began; without data the held items stay.
        val items = page?.let { if (first) it else current.items.orEmpty() + it } ?: current.items
        // A new Requests also resets loadState to null, which lets the next load through.
        mutableRequests.value = Requests(items = items)
        return response
    }

    /** The creator lets the user in; the answer is the user who joined. */
    suspend fun acceptRequest(user: User, matchingId: Long): ApiResponse<User> =
        apiClient.post(
            ApiPaths.MATCHING_REQUEST_ACCEPT,
            session(),
            ApiPaths.MATCHING_ID to matchingId,
            ApiPaths.USER_ID to user.id
        )

    suspend fun rejectRequest(request: MatchingRequest, reason: String?): ApiResponse<Unit> =
        apiClient.request<Unit>(
            "DELETE",
            ApiPaths.MATCHING_REQUEST_REJECT,
            listOf(session(), ApiPaths.MATCHING_INVITE_ID to request.id, ApiPaths.REASON to reason),
            Unit::class.java
        ).also { if (it.error == null) deleteRequest(request.id) }

    suspend fun cancelRequest(request: MatchingRequest): ApiResponse<Unit> =
        apiClient.request<Unit>(
            "DELETE",
            ApiPaths.MATCHING_REQUEST_CANCEL,
            listOf(session(), ApiPaths.MATCHING_INVITE_ID to request.id),
            Unit::class.java
        ).also { if (it.error == null) deleteRequest(request.id) }

    /**
     * Also run by reject and cancel after success; an unknown id changes nothing, a list never
     * loaded stays null, and the current load state is kept.
     */
    fun deleteRequest(requestId: Long) {
        val current = mutableRequests.value
        mutableRequests.value = current.copy(items = current.items?.filter { it.id != requestId })
    }

    /**
     * The token is read on every call, so each request carries the one held at that moment.
     */
    private fun session() = ApiPaths.SESSION_TOKEN to appRepository.sessionToken()
}
