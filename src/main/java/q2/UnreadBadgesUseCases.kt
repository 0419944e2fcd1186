/*
 * Serves the unread badge counts as a flow and marks invites as seen. Marking posts the
 * last-viewed call and then reloads the counts, so the badge clears. Callers get the helpers
 * through badges(), markSeen() or clearBadges().
 */
package q2

import api.ApiClient
import api.ApiPaths
import kotlinx.coroutines.flow.filterNotNull
import repository.AppRepository
import repository.UserRepository
import javax.inject.Inject

/** The unread counts of the badges, and marking the invites seen, which clears their badge. */
class UnreadBadgesUseCases @Inject constructor(
    private val apiClient: ApiClient,
    private val appRepository: AppRepository,
    private val userRepository: UserRepository
) {

    class Badges(private val userRepository: UserRepository) {
        /**
         * Null emissions are dropped, so collectors only ever see loaded badge counts.
         */
        fun observe() = userRepository.observeUnreadBadges().filterNotNull()
    }

    /**
     * An inner class, so it uses the enclosing instance's apiClient and repositories.
     */
    inner class MarkInvitesSeen {
        suspend fun execute() {
            apiClient.post<Any>(ApiPaths.INVITES_LAST_VIEWED, ApiPaths.SESSION_TOKEN to appRepository.sessionToken())
            // The counts are reloaded only after the post, so they reflect the invites just marked
            // seen.
            userRepository.refreshUnreadBadges()
        }
    }

    fun badges() = Badges(userRepository)

    fun markSeen() = MarkInvitesSeen()

    /**
     * Gives the same helper as markSeen. Nothing runs until execute is called.
     */
    fun clearBadges() = MarkInvitesSeen()
}
