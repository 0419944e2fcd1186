package o2

import co.solsatra.endpoint.objects.User
import repository.MatchingRequestRepository
import javax.inject.Inject

/** What the user does with a matching of their own. */
class MatchingUseCases @Inject constructor(
    private val requestRepository: MatchingRequestRepository
) {
    /** Lets the user into the matching, answering the user's request. */
    suspend fun acceptMatching(user: User, matchingId: Long) = requestRepository.acceptRequest(user, matchingId)
}
