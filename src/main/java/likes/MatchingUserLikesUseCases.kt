/*
 * Three thin use cases over the same likes store of MatchingUsersRepository. One observes it as a
 * state flow, one loads a page by matching id and paging params, and one clears it.
 */
package likes

import api.ApiResponse
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.flow.StateFlow
import repository.MatchingUsersRepository
import x8.RequestsParams
import javax.inject.Inject

/** Follows the users who like the matching last loaded. */
class GetMatchingUserLikesUseCase @Inject constructor(private val repository: MatchingUsersRepository) {
    operator fun invoke(): StateFlow<MatchingUsersRepository.Users> = repository.likes.observe()
}

/** Loads a page of the users who like a matching; none while a load runs or after the last page. */
class FetchMatchingUserLikesUseCase @Inject constructor(private val repository: MatchingUsersRepository) {
    suspend operator fun invoke(matchingId: Long, params: RequestsParams?): ApiResponse<List<User>>? =
        repository.likes.load(matchingId, params)
}

/**
 * Calls clear on the same likes store that the other two observe and load.
 */
class ClearMatchingUserLikesUseCase @Inject constructor(private val repository: MatchingUsersRepository) {
    operator fun invoke() = repository.likes.clear()
}
