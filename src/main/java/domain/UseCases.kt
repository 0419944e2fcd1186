/*
 * Bundles the invite screen's operations as ready-made objects over one InviteUsersRepository.
 * Observe, clear and load come in three copies, each bound at construction to one TabType
 * (suggestions, liked, known), so callers never pass the tab. The invite classes take the matching
 * id on each call. All of them delegate to the one repository given to the constructor, and
 * analytics is exposed as is for the screen to track with.
 */
package domain

import analytics.EventTracker
import api.ApiResponse
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.flow.StateFlow
import repository.InviteUsersRepository
import repository.InviteUsersRepository.UsersState
import requests.LikesRequest
import tabs.Tabs.TabType
import javax.inject.Inject

/** What the invite screen does: the three lists of users to invite into a matching, inviting and tracking. */
class UseCases @Inject constructor(repository: InviteUsersRepository, val analytics: EventTracker) {

    /**
     * Each call returns the repository's StateFlow for the bound tab, so a collector sees its
     * current UsersState at once.
     */
    class ObserveUsers(private val repository: InviteUsersRepository, private val type: TabType) {
        fun execute(): StateFlow<UsersState> = repository.observe(type)
    }

    class ClearUsers(private val repository: InviteUsersRepository, private val type: TabType) {
        fun execute() = repository.clear(type)
    }

    class GetUsers(private val repository: InviteUsersRepository, private val type: TabType) {
        suspend fun execute(request: LikesRequest?, matchingId: Long): ApiResponse<List<User>> =
            repository.load(type, request, matchingId)
    }

    class InviteUser(private val repository: InviteUsersRepository) {
        suspend fun execute(user: User, matchingId: Long): ApiResponse<User> = repository.invite(user, matchingId)
    }

    class InviteUsers(private val repository: InviteUsersRepository) {
        suspend fun execute(users: List<User>, matchingId: Long): ApiResponse<List<User>> =
            repository.inviteAll(users, matchingId)
    }

    /** Invites everyone on the tab's list (or on [users] where given). */
    class InviteAllUsers(private val repository: InviteUsersRepository) {
        /**
         * Null users means the tab's list from the repository. An empty list is not null, so it is
         * invited as given, with no fallback.
         */
        suspend fun execute(matchingId: Long, type: TabType, users: List<User>?): ApiResponse<List<User>> =
            repository.inviteAll(users ?: repository.users(type), matchingId)
    }

    /**
     * One instance per tab and operation, built once together with this object.
     */
    val observeSuggestedUsers = ObserveUsers(repository, TabType.SUGGESTIONS)
    val observeLikedUsers = ObserveUsers(repository, TabType.LIKED)
    val observeKnownUsers = ObserveUsers(repository, TabType.KNOWN)
    val clearSuggestedUsers = ClearUsers(repository, TabType.SUGGESTIONS)
    val clearLikedUsers = ClearUsers(repository, TabType.LIKED)
    val clearKnownUsers = ClearUsers(repository, TabType.KNOWN)
    val getSuggestedUsers = GetUsers(repository, TabType.SUGGESTIONS)
    val getLikedUsers = GetUsers(repository, TabType.LIKED)
    val getKnownUsers = GetUsers(repository, TabType.KNOWN)
    val inviteUser = InviteUser(repository)
    val inviteUsers = InviteUsers(repository)
    val inviteAllUsers = InviteAllUsers(repository)
}
