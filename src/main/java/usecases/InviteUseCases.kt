/*
 * Gathers the invite screen's operations in two groups over one InviteUsersRepository: the
 * suggestion search works on TabType.SUGGESTIONS and the favourites on TabType.LIKED. Each
 * accessor builds a fresh inner object, which holds only its tab and reaches the shared repository
 * through the outer instance, so nothing is kept between calls.
 */
package usecases

import actions.UserAction
import analytics.EventTracker
import api.ApiResponse
import api.UsersPage
import co.solsatra.endpoint.objects.User
import invitation.InviteUserUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.InviteUsersRepository
import requests.LikesRequest
import tabs.Tabs.TabType
import users.FetchSearchUsersUseCase
import users.FetchSuggestedUsersUseCase
import javax.inject.Inject

/**
 * What the searches of the invite screen's suggested and favourite users do: search by name, invite
 * one or all found, track.
 */
class InviteUseCases @Inject constructor(
    private val repository: InviteUsersRepository,
    private val fetchSuggestedUsers: FetchSuggestedUsersUseCase,
    private val inviteUser: InviteUserUseCase,
    private val tracker: EventTracker
) {
    /** Another matching: the last search no longer holds. */
    inner class UserIdChanges(private val type: TabType) {
        /**
         * Clears the found users of this tab only.
         */
        fun notifyChanged() = repository.clearFound(type)

        operator fun invoke() = notifyChanged()
    }

    inner class FoundUsers(private val type: TabType) {
        /**
         * Each repository value becomes a UsersPage of its data and loading state.
         */
        fun flow(): Flow<UsersPage> = repository.observeFound(type).map { UsersPage(it.data, it.loadingState) }
    }

    /** Invites every user of the list whose name holds the query. */
    inner class LikeRepository {
        suspend fun like(matchingId: Long, kind: UserAction.Kind, query: String): ApiResponse<UsersPage> =
            repository.inviteAllFound(kind.tab, query, matchingId).let { ApiResponse(it.data?.let(::UsersPage), it.error) }
    }

    inner class InviteRepository {
        suspend fun inviteUser(user: User, matchingId: Long): ApiResponse<User> = inviteUser.execute(user, matchingId)
    }

    inner class UsersRepository {
        /**
         * Always searches the LIKED list, whatever tab the caller shows.
         */
        suspend fun searchUsers(matchingId: Long, query: String, request: LikesRequest?): ApiResponse<List<User>> =
            repository.search(TabType.LIKED, query, request, matchingId)
    }

    fun userIdChanges() = UserIdChanges(TabType.SUGGESTIONS)
    fun suggestedUsers() = FoundUsers(TabType.SUGGESTIONS)
    fun suggestedUsersUseCase() = fetchSuggestedUsers
    /**
     * Built here rather than injected, and bound to the SUGGESTIONS list.
     */
    fun searchUsersUseCase() = FetchSearchUsersUseCase(repository, TabType.SUGGESTIONS)
    fun inviteUserUseCase() = inviteUser
    fun analytics() = tracker

    fun invalidateUsers() = UserIdChanges(TabType.LIKED)
    fun favoriteUsers() = FoundUsers(TabType.LIKED)
    fun likeRepository() = LikeRepository()
    fun inviteRepository() = InviteRepository()
    fun usersRepository() = UsersRepository()
}
