/*
 * Sends the matching calls to the backend for the logged-in user. Only the joined and liked lists
 * are stored as StateFlows. Each is replaced by its refresh through keep, and clear() empties
 * both. Every other call returns its response without storing it, so a create, edit, unblock or
 * single fetch leaves those lists untouched until a refresh. All calls add the current session
 * token through session(). Optional filters are turned into null when unset rather than sending
 * defaults.
 */
package repository

import api.ApiClient
import api.ApiPaths
import api.ApiResponse
import co.solsatra.cleanarch.domain.model.MatchingFilter
import M3.DataResult
import M3.LoadMatchingError
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.Category
import co.solsatra.endpoint.objects.GenderRatio
import co.solsatra.endpoint.objects.Matching
import co.solsatra.matchfilter.AgeRange
import co.solsatra.matchfilter.MatchFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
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

    /**
     * Starts as an empty response until the first refresh.
     */
    private val mutableJoined = MutableStateFlow(ApiResponse<List<Matching>>())
    private val mutableLiked = MutableStateFlow(ApiResponse<List<Matching>>())

    /**
     * Read-only views that only the refresh methods and clear() change.
     */
    val joinedMatchings = mutableJoined.asStateFlow()
    val likedMatchings = mutableLiked.asStateFlow()

    /**
     * Replaces the joined list with the answer, whether the call succeeded or failed.
     */
    suspend fun refreshJoinedMatchings(sortBy: String? = null): ApiResponse<List<Matching>> =
        apiClient.get<List<Matching>>(ApiPaths.MATCHINGS_JOINED, session(), ApiPaths.SORT_BY to sortBy).also { mutableJoined.keep(it) }

    /**
     * Categories are sent by key joined with commas, and an empty set gives null. A date of 0 or
     * less gives null. hideFull and hideFinished are sent only when true, so false and unset look
     * the same.
     */
    suspend fun refreshLikedMatchings(sortBy: String? = null, filter: MatchingFilter = MatchingFilter()): ApiResponse<List<Matching>> =
        apiClient.get<List<Matching>>(
            ApiPaths.MATCHINGS_LIKED, session(), ApiPaths.SORT_BY to sortBy,
            ApiPaths.CATEGORIES to filter.categories.joinToString(",") { it.key }.ifEmpty { null },
            ApiPaths.DATE to filter.dateTimestamp.takeIf { it > 0 },
            ApiPaths.HIDE_FULL to filter.hideFull.takeIf { it }, ApiPaths.HIDE_FINISHED to filter.hideFinished.takeIf { it }
        ).also { mutableLiked.keep(it) }

    /** The matchings the user took part in that are over, newest first unless sortBy names an order. */
    suspend fun fetchFinishedMatchings(sortBy: String?, limit: Int, categories: String? = null): ApiResponse<List<Matching>> =
        apiClient.get<List<Matching>>(ApiPaths.MATCHINGS_FINISHED, session(), ApiPaths.SORT_BY to sortBy, ApiPaths.LIMIT to limit, ApiPaths.CATEGORIES to categories)

    /**
     * Not stored; the liked and joined lists keep their old copy.
     */
    suspend fun fetchMatching(matchingId: Long): ApiResponse<Matching> =
        apiClient.get(ApiPaths.MATCHING, session(), ApiPaths.MATCHING_ID to matchingId)

    /** A page of the matchings the user blocked. */
    suspend fun fetchBlockedMatchings(offset: Int, limit: Int): ApiResponse<List<Matching>> =
        apiClient.get<List<Matching>>(ApiPaths.MATCHINGS_BLOCKED, session(), ApiPaths.OFFSET to offset, ApiPaths.LIMIT to limit)

    /**
     * The stored lists are left as they are; only the response reflects the change.
     */
    suspend fun unblockMatching(matchingId: Long): ApiResponse<Matching> =
        apiClient.post<Matching>(ApiPaths.MATCHING_UNBLOCK, session(), ApiPaths.MATCHING_ID to matchingId)

    /** A finished matching the user has not rated yet; no data when there is none. */
    suspend fun fetchMatchingToRate(): ApiResponse<Matching> =
        apiClient.get(ApiPaths.MATCHING_TO_RATE, session())

    /** The matching as the backend holds it now. */
    fun observeMatching(matchingId: Long): Flow<ApiResponse<Matching>> = flow {
        // The flow is cold. Each collection makes a new request, emits one response and completes.
        emit(apiClient.get<Matching>(ApiPaths.MATCHING, session(), ApiPaths.MATCHING_ID to matchingId))
    }

    suspend fun getMatching(matchingId: Long): DataResult<Matching, LoadMatchingError> {
        val response = apiClient.get<Matching>(ApiPaths.MATCHING, session(), ApiPaths.MATCHING_ID to matchingId)
        // No error gives a null error alongside the data.
        return DataResult(response.data, response.error?.let {
            when (it.code) {
                0 -> LoadMatchingError.NETWORK
                // 404 and 462 both mean DOES_NOT_EXIST, 0 means NETWORK, and any other code
                // UNKNOWN.
                404, 462 -> LoadMatchingError.DOES_NOT_EXIST
                else -> LoadMatchingError.UNKNOWN
            }
        })
    }

    /**
     * The gender ratio goes as its lowercased enum name. A null category sends a null key. The
     * invite-only flag is sent under DOORMAN.
     */
    suspend fun createMatching(
        trigger: Trigger, time: Long, size: Int, title: String, genderRatio: GenderRatio, category: Category?,
        description: String, googlePlaceId: Long, isInviteOnly: Boolean
    ): ApiResponse<Matching> = apiClient.post(
        ApiPaths.MATCHING_CREATE, session(), ApiPaths.DATE_TIME to time, ApiPaths.MAX_USERS to size,
        ApiPaths.TITLE to title, ApiPaths.GENDER_RATIO to genderRatio.name.lowercase(), ApiPaths.CATEGORY to category?.key,
        ApiPaths.DESCRIPTION to description, ApiPaths.GOOGLE_PLACE_ID to googlePlaceId, ApiPaths.DOORMAN to isInviteOnly,
        ApiPaths.TRIGGER to trigger.value
    )

    /**
     * Sends the creation fields plus the matching ID and the duplicate-allowed and chat-disabled
     * flags.
     */
    suspend fun editMatching(
        matchingId: Long, time: Long, size: Int, title: String, genderRatio: GenderRatio, category: Category?,
        description: String, googlePlaceId: Long, isInviteOnly: Boolean, isDuplicateAllowed: Boolean, isChatDisabled: Boolean
    ): ApiResponse<Matching> = apiClient.post(
        ApiPaths.MATCHING_EDIT, session(), ApiPaths.MATCHING_ID to matchingId, ApiPaths.DATE_TIME to time,
        ApiPaths.MAX_USERS to size, ApiPaths.TITLE to title, ApiPaths.GENDER_RATIO to genderRatio.name.lowercase(),
        ApiPaths.CATEGORY to category?.key, ApiPaths.DESCRIPTION to description, ApiPaths.GOOGLE_PLACE_ID to googlePlaceId,
        ApiPaths.DOORMAN to isInviteOnly, ApiPaths.DUPLICATE_ALLOWED to isDuplicateAllowed, ApiPaths.CHAT_DISABLED to isChatDisabled
    )
    /** A page of the upcoming matchings near the point, filtered, in the order sortBy names. */
    suspend fun fetchNearbyMatchings(
        latitude: Double?, longitude: Double?, filter: MatchFilter, gender: String?, sortBy: String?, offset: Int, limit: Int
    ): ApiResponse<List<Matching>> = apiClient.get(
        ApiPaths.MATCHINGS_NEARBY, session(),
        ApiPaths.LATITUDE to latitude, ApiPaths.LONGITUDE to longitude,
        ApiPaths.OFFSET to offset, ApiPaths.LIMIT to limit,
        // The default range filters nothing, so it is not sent.
        "fromAge" to filter.ageRange.min.takeIf { agesSet(filter) },
        "toAge" to filter.ageRange.max.takeIf { agesSet(filter) },
        "type" to when (filter.type) {
            // For my_gender, the caller's gender is sent as the type; it may be null.
            MatchFilter.Type.my_gender -> gender
            // Weekly sends the fixed string "weekly", and every other type sends null.
            MatchFilter.Type.weekly -> "weekly"
            else -> null
        },
        "categories" to filter.categoriesStringList.joinToString(",").ifEmpty { null },
        "date" to filter.timestamp.takeIf { it > 0 },
        "hideFull" to filter.isHideFull.takeIf { it },
        "sortBy" to sortBy
    )

    /**
     * True when either bound differs from its default. In that case both fromAge and toAge are
     * sent, even when only the minimum changed.
     */
    private fun agesSet(filter: MatchFilter) =
        filter.ageRange.min != AgeRange.AGE_MIN_DEFAULT_VALUE || filter.ageRange.max != AgeRange.AGE_MAX_DEFAULT_VALUE

    fun clear() {
        // Resets both lists to empty responses, with no data and no error.
        mutableJoined.value = ApiResponse()
        mutableLiked.value = ApiResponse()
    }

    /**
     * Reads the token on each call, so requests always use the session that is current at that
     * moment.
     */
    private fun session() = ApiPaths.SESSION_TOKEN to appRepository.sessionToken()
}
