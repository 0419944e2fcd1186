package repository

import api.ApiClient
import api.ApiPaths
import api.ApiResponse
import co.solsatra.endpoint.objects.Matching
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The matchings of the logged-in user: those joined and those liked, each held as the last answer
 * of its refresh, and the finished matching waiting for a rating.
 */
@Singleton
class MatchingRepository @Inject constructor(
    private val apiClient: ApiClient,
    private val appRepository: AppRepository
) {

    private val mutableJoined = MutableStateFlow(ApiResponse<List<Matching>>())
    private val mutableLiked = MutableStateFlow(ApiResponse<List<Matching>>())

    val joinedMatchings = mutableJoined.asStateFlow()
    val likedMatchings = mutableLiked.asStateFlow()

    suspend fun refreshJoinedMatchings(): ApiResponse<List<Matching>> =
        apiClient.get<List<Matching>>(ApiPaths.MATCHINGS_JOINED, session()).also { mutableJoined.keep(it) }

    suspend fun refreshLikedMatchings(): ApiResponse<List<Matching>> =
        apiClient.get<List<Matching>>(ApiPaths.MATCHINGS_LIKED, session()).also { mutableLiked.keep(it) }

    /** A finished matching the user has not rated yet; no data when there is none. */
    suspend fun fetchMatchingToRate(): ApiResponse<Matching> =
        apiClient.get(ApiPaths.MATCHING_TO_RATE, session())

    fun clear() {
        mutableJoined.value = ApiResponse()
        mutableLiked.value = ApiResponse()
    }

    private fun session() = ApiPaths.SESSION_TOKEN to appRepository.sessionToken()
}
