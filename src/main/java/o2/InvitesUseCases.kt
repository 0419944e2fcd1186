/*
 * Keeps the invites the user received in a shared state flow and loads them from the backend with
 * the current sort and filter. Screens read the list and the sort through Observe wrappers and
 * start work through Execute or Respond wrappers. A new sort or a new filter runs a fresh initial
 * load. Each response replaces the list, and a successful reject or hide removes that invite
 * locally, so page is the one source the screen reads.
 */
package o2

import api.ApiClient
import api.ApiPaths
import co.solsatra.cleanarch.domain.model.MatchingFilter
import api.ApiResponse
import co.solsatra.endpoint.objects.MatchingInvite
import k2.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import m5.SortOptions.InvitesSort
import repository.AppRepository
import x8.InvitesLoadParams
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The invites the user received: loaded in the chosen order and filter, the list with what is loading, the
 * order, which reloads the list when it is set, and the answers (reject with a reason, or hide).
 */
@Singleton
class InvitesUseCases @Inject constructor(
    private val apiClient: ApiClient,
    private val appRepository: AppRepository
) {

    /**
     * invites stays null until a response brings data. loading is null once a load has ended.
     */
    data class InvitesPage(val invites: List<MatchingInvite>? = null, val loading: LoadState? = null)

    class Observe<T>(private val flow: Flow<T>) {
        fun observe() = flow
    }

    class Execute<P, R>(private val block: suspend (P) -> R) {
        suspend fun execute(params: P): R = block(params)
    }

    class Respond(private val block: suspend (MatchingInvite, String?) -> ApiResponse<Any>) {
        suspend fun execute(invite: MatchingInvite, response: String?) = block(invite, response)
    }

    class SortStore(private val sort: MutableStateFlow<InvitesSort>, private val reload: suspend () -> Unit) {
        suspend fun setSort(value: InvitesSort) {
            // Reloads only when the value changes, so picking the current sort again sends no
            // request.
            if (sort.value != value) {
                sort.value = value
                reload()
            }
        }
    }

    /**
     * As a singleton, these states are shared by every screen that uses the class.
     */
    private val page = MutableStateFlow(InvitesPage())
    private val sort = MutableStateFlow(InvitesSort.NEWEST)

    fun invitePages() = Observe<InvitesPage>(page)

    fun sortSource() = Observe<InvitesSort>(sort)

    /**
     * Each call builds a new store over the same sort flow. Its reload is an initial load.
     */
    fun sortStore() = SortStore(sort) { loadInvites().execute(InvitesLoadParams.Initial) }

    private var filter = MatchingFilter()

    fun filter() = filter

    suspend fun setFilter(newFilter: MatchingFilter) {
        // The filter is set before the load starts, because loadInvites reads it when it builds
        // the request.
        filter = newFilter
        loadInvites().execute(InvitesLoadParams.Initial)
    }

    /**
     * Marks the page Refreshing for a refresh and Loading for anything else, null params included,
     * then requests the invites. Empty categories, a zero date and a false hideFull are passed as
     * null. After the response the loading state is cleared. A response without data keeps the old
     * list, so a failed reload still shows what was there.
     */
    fun loadInvites() = Execute<InvitesLoadParams?, ApiResponse<List<MatchingInvite>>?> { params ->
        page.update { it.copy(loading = if (params == InvitesLoadParams.Refresh) LoadState.Refreshing else LoadState.Loading) }
        apiClient.get<List<MatchingInvite>>(
            ApiPaths.INVITES, session(), ApiPaths.SORT_BY to sort.value.value,
            ApiPaths.CATEGORIES to filter.categories.joinToString(",") { it.key }.ifEmpty { null },
            ApiPaths.DATE to filter.dateTimestamp.takeIf { it > 0 }, ApiPaths.HIDE_FULL to filter.hideFull.takeIf { it }
        ).also { response ->
            page.update { InvitesPage(response.data ?: it.invites, null) }
        }
    }

    /** A reason rejects the invite and tells its sender; no reason hides it. Either way it leaves the list. */
    fun respond() = Respond { invite, reason ->
        val response = if (reason == null) {
            apiClient.delete<Any>(ApiPaths.INVITE_HIDE, session(), ApiPaths.MATCHING_INVITE_ID to invite.id)
        } else {
            apiClient.delete<Any>(ApiPaths.INVITE_REJECT, session(), ApiPaths.MATCHING_INVITE_ID to invite.id, ApiPaths.REASON to reason)
        }
        // The invite leaves the local list only when the server reports no error; after a failed
        // call it stays.
        if (response.error == null) page.update { it.copy(invites = it.invites?.filter { shown -> shown.id != invite.id }) }
        response
    }

    fun markViewed() = Execute<MatchingInvite, ApiResponse<Any>> {
        apiClient.post<Any>(ApiPaths.INVITES_LAST_VIEWED, session())
    }

    /**
     * Reads the token on every call, so each request uses the session that is current then.
     */
    private fun session() = ApiPaths.SESSION_TOKEN to appRepository.sessionToken()
}
