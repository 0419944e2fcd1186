/*
 * Delegates to the repository's badge refresh, so callers need only this one suspending call.
 */
package badges

import repository.UserRepository
import javax.inject.Inject

/** Loads the unread counts of the badges again. */
class FetchUnreadBadgesUseCase @Inject constructor(private val userRepository: UserRepository) {

    suspend operator fun invoke() = userRepository.refreshUnreadBadges()
}
