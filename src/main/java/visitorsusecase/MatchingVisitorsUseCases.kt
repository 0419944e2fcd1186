/*
 * Three thin use cases over the repository's visitors store. One exposes its StateFlow, one loads
 * a page for a matching and one clears the store. Together they let a screen observe, page and
 * reset the same state.
 */
package visitorsusecase

import api.ApiResponse
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.flow.StateFlow
import repository.MatchingUsersRepository
import x8.RequestsParams
import javax.inject.Inject

/** Follows the users who looked at the matching last loaded. */
class GetMatchingVisitorsUseCase @Inject constructor(private val repository: MatchingUsersRepository) {
    operator fun invoke(): StateFlow<MatchingUsersRepository.Users> = repository.visitors.observe()
}

/** Loads a page of the users who looked at a matching; none while a load runs or after the last page. */
class FetchMatchingVisitorsUseCase @Inject constructor(private val repository: MatchingUsersRepository) {
    suspend operator fun invoke(matchingId: Long, params: RequestsParams?): ApiResponse<List<User>>? =
        repository.visitors.load(matchingId, params)
}

/**
 * Clears the shared visitors store that the other two use cases read and fill.
 */
class ClearMatchingVisitorsUseCase @Inject constructor(private val repository: MatchingUsersRepository) {
    operator fun invoke() = repository.visitors.clear()
}
