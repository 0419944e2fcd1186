package repository

import api.ApiClient
import api.ApiPaths
import api.ApiResponse
import co.solsatra.endpoint.objects.UnreadBadges
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import refresh.RefreshType
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The current user, the unread badges and the user lists of the logged-in user, each held as the
 * last answer of its refresh. A failed refresh keeps the data loaded before and adds the error.
 */
@Singleton
class UserRepository @Inject constructor(
    private val apiClient: ApiClient,
    private val appRepository: AppRepository
) {

    private val currentUser = MutableStateFlow(ApiResponse<User>())
    private val unreadBadges = MutableStateFlow<UnreadBadges?>(null)
    private val mutableLikes = MutableStateFlow(ApiResponse<List<User>>())
    private val mutableFavorites = MutableStateFlow(ApiResponse<List<User>>())
    private val mutableVisitors = MutableStateFlow(ApiResponse<List<User>>())
    private val mutableFeed = MutableStateFlow(ApiResponse<List<User>>())

    /** The users who like the current user. */
    val likes = mutableLikes.asStateFlow()
    /** The users the current user likes. */
    val favorites = mutableFavorites.asStateFlow()
    val visitors = mutableVisitors.asStateFlow()
    val feed = mutableFeed.asStateFlow()

    fun observeCurrentUser(): StateFlow<ApiResponse<User>> = currentUser.asStateFlow()

    fun setCurrentUser(user: User) {
        currentUser.value = ApiResponse(data = user)
    }

    suspend fun refreshCurrentUser(): ApiResponse<User> =
        apiClient.get<User>(ApiPaths.CURRENT_USER, session()).also { currentUser.keep(it) }

    fun observeUnreadBadges(): StateFlow<UnreadBadges?> = unreadBadges.asStateFlow()

    suspend fun refreshUnreadBadges(): ApiResponse<UnreadBadges> =
        apiClient.get<UnreadBadges>(ApiPaths.UNREAD_BADGES, session())
            .also { response -> response.data?.let { unreadBadges.value = it } }

    suspend fun refreshLikes(refreshType: RefreshType) =
        fetchPage(ApiPaths.USER_LIKES, refreshType).also { mutableLikes.keep(it) }

    suspend fun refreshFavorites(refreshType: RefreshType) =
        fetchPage(ApiPaths.USER_LIKED, refreshType).also { mutableFavorites.keep(it) }

    suspend fun refreshVisitors(refreshType: RefreshType) =
        fetchPage(ApiPaths.USER_VISITORS, refreshType).also { mutableVisitors.keep(it) }

    /** The users to swipe around the current user's location circle. */
    suspend fun refreshFeed(refreshType: RefreshType): ApiResponse<List<User>> {
        val circle = currentUser.value.data?.locationCircle
        return apiClient.get<List<User>>(
            ApiPaths.USER_FEED,
            session(),
            ApiPaths.LIMIT to refreshType.limit(),
            ApiPaths.LATITUDE to circle?.latitude,
            ApiPaths.LONGITUDE to circle?.longitude,
            ApiPaths.RADIUS to circle?.radiusM
        ).also { mutableFeed.keep(it) }
    }

    /** A page of the users the current user muted. */
    suspend fun fetchMutedUsers(offset: Int, limit: Int): ApiResponse<List<User>> =
        apiClient.get<List<User>>(ApiPaths.USER_MUTED, session(), ApiPaths.OFFSET to offset, ApiPaths.LIMIT to limit)

    suspend fun unmuteUser(userId: Long): ApiResponse<User> =
        apiClient.post<User>(ApiPaths.USER_UNMUTE, session(), ApiPaths.USER_ID to userId)

    /** Forgets everything of the user who logged out. */
    fun clear() {
        currentUser.value = ApiResponse()
        unreadBadges.value = null
        listOf(mutableLikes, mutableFavorites, mutableVisitors, mutableFeed).forEach { it.value = ApiResponse() }
    }

    private suspend fun fetchPage(path: String, refreshType: RefreshType) =
        apiClient.get<List<User>>(path, session(), ApiPaths.OFFSET to refreshType.offset(), ApiPaths.LIMIT to refreshType.limit())

    private fun session() = ApiPaths.SESSION_TOKEN to appRepository.sessionToken()
}
