/*
 * Runs the repository's search for the tab given at construction. There is no @Inject, so an
 * instance is built by hand for each tab.
 */
package users

import api.ApiResponse
import co.solsatra.endpoint.objects.User
import repository.InviteUsersRepository
import requests.LikesRequest
import tabs.Tabs.TabType

/** Searches one list of the invite screen by name: a request loads the first page, none the next one. */
class FetchSearchUsersUseCase(private val repository: InviteUsersRepository, private val type: TabType) {
    suspend fun execute(matchingId: Long, query: String, request: LikesRequest?): ApiResponse<List<User>> =
        repository.search(type, query, request, matchingId)
}
