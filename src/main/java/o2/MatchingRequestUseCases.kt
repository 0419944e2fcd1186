/*
 * Passes the listing of join requests and the answers to them straight to
 * MatchingRequestRepository, with no logic of its own. Screens observe the requests flow while
 * getRequests loads them.
 */
package o2

import co.solsatra.cleanarch.domain.model.MatchingRequest
import repository.MatchingRequestRepository
import x8.RequestsParams
import javax.inject.Inject

/** The requests to join matchings: the list, and the answers to a request. */
class MatchingRequestUseCases @Inject constructor(
    private val repository: MatchingRequestRepository
) {
    fun observeRequests() = repository.requests

    suspend fun getRequests(params: RequestsParams?) = repository.loadRequests(params)

    suspend fun rejectRequest(request: MatchingRequest, reason: String?) = repository.rejectRequest(request, reason)

    suspend fun cancelRequest(request: MatchingRequest) = repository.cancelRequest(request)

    fun deleteRequest(requestId: Long) = repository.deleteRequest(requestId)
}
