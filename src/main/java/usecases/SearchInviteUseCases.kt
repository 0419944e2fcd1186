/*
 * Groups the invite screen's known-users search into small inner classes that share the one
 * InviteUsersRepository, each exposed through a field. Searching, observing and clearing are fixed
 * to the KNOWN tab, while inviting all found users uses the tab of the given match type.
 */
package usecases

import analytics.EventTracker
import api.ApiResponse
import api.UsersPage
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.InviteUsersRepository
import requests.LikesRequest
import tabs.Tabs.TabType
import visitors.VisitorFilter
import javax.inject.Inject

/** What the search of the invite screen's known users does: search by name, invite one or all found, track. */
class SearchInviteUseCases @Inject constructor(private val repository: InviteUsersRepository, val analytics: EventTracker) {

    /** Another matching: the last search no longer holds. */
    inner class Refresher {
        fun refresh() = repository.clearFound(TabType.KNOWN)
    }

    inner class FoundUsers {
        /**
         * Each emission of the found list is repacked as a UsersPage together with its loading
         * state.
         */
        fun observe(): Flow<UsersPage> = repository.observeFound(TabType.KNOWN).map { UsersPage(it.data, it.loadingState) }
    }

    /** Invites every user of the list whose name holds the query. */
    inner class InviteAllFound {
        /**
         * Returned data is wrapped in a UsersPage only when there is some; an error is passed on
         * as it is.
         */
        suspend operator fun invoke(matchingId: Long, type: VisitorFilter.MatchType, query: String): ApiResponse<UsersPage> =
            repository.inviteAllFound(type.tab, query, matchingId).let { ApiResponse(it.data?.let(::UsersPage), it.error) }
    }

    inner class SearchUsers {
        suspend operator fun invoke(matchingId: Long, query: String, request: LikesRequest?): ApiResponse<List<User>> =
            repository.search(TabType.KNOWN, query, request, matchingId)
    }

    /**
     * The inner instances are created once with this object and all reuse its repository.
     */
    val refresher = Refresher()
    val knownUsers = FoundUsers()
    val fetchMatchingVisitors = InviteAllFound()
    val searchUsers = SearchUsers()

    suspend fun inviteUser(invitedUser: User, inviteSenderId: Long): ApiResponse<User> = repository.invite(invitedUser, inviteSenderId)
}
