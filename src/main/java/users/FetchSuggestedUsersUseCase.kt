/*
 * Calls inviteAllFound on the tab of the search type and wraps any returned data in a UsersPage;
 * an error is passed on unchanged.
 */
package users

import api.ApiResponse
import api.UsersPage
import repository.InviteUsersRepository
import search.UserSearch
import javax.inject.Inject

/** Invites every suggested user whose name holds the query. */
class FetchSuggestedUsersUseCase @Inject constructor(private val repository: InviteUsersRepository) {
    suspend fun execute(matchingId: Long, type: UserSearch.SearchType, query: String): ApiResponse<UsersPage> =
        repository.inviteAllFound(type.tab, query, matchingId).let { ApiResponse(it.data?.let(::UsersPage), it.error) }
}
