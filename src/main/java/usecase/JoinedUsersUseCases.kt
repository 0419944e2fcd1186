/*
 * Both use cases work on the same MatchingUsersRepository.joinedUsers: one observes its state and
 * the other calls its load.
 */
package usecase

import api.ApiResponse
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.flow.StateFlow
import repository.MatchingUsersRepository
import x8.RequestsParams
import javax.inject.Inject

/** Follows the users who joined the matching last loaded. */
class GetJoinedUsersUseCase @Inject constructor(private val repository: MatchingUsersRepository) {
    operator fun invoke(): StateFlow<MatchingUsersRepository.Users> = repository.joinedUsers.observe()
}

/** Loads a page of the users who joined a matching; none while a load runs or after the last page. */
class FetchJoinedUsersUseCase @Inject constructor(private val repository: MatchingUsersRepository) {
    /**
     * Check the nullable answer before its error; matchingId and params, null included, go to load
     * unchanged.
     */
    suspend operator fun invoke(matchingId: Long, params: RequestsParams?): ApiResponse<List<User>>? =
        repository.joinedUsers.load(matchingId, params)
}
