/*
 * Holds the logged-in user's data in separate StateFlows: the current user, the unread badges,
 * four user lists, and a map of single users by id. Each refresh calls the backend and stores the
 * answer through keep or keepUser, so observers keep the data they had when a call fails.
 * ProfileRepository also writes the current user through setCurrentUser and refreshCurrentUser.
 * clear resets all of it at once.
 */
package repository

import api.ApiClient
import api.ApiPaths
import api.ApiResponse
import co.solsatra.endpoint.objects.UnreadBadges
import co.solsatra.endpoint.objects.User
import co.solsatra.Trigger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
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
    /**
     * Holds the badges alone, with no ApiResponse around them, so a failed refresh leaves no error
     * to observe.
     */
    private val unreadBadges = MutableStateFlow<UnreadBadges?>(null)
    private val mutableLikes = MutableStateFlow(ApiResponse<List<User>>())
    private val mutableFavorites = MutableStateFlow(ApiResponse<List<User>>())
    private val mutableVisitors = MutableStateFlow(ApiResponse<List<User>>())
    private val mutableFeed = MutableStateFlow(ApiResponse<List<User>>())
    /**
     * One answer per user id; an entry appears only after refreshUser or changeUser ran for that
     * id.
     */
    private val userDetails = MutableStateFlow(mapOf<Long, ApiResponse<User>>())

    /** The users who like the current user. */
    val likes = mutableLikes.asStateFlow()
    /** The users the current user likes. */
    val favorites = mutableFavorites.asStateFlow()
    val visitors = mutableVisitors.asStateFlow()
    val feed = mutableFeed.asStateFlow()

    fun observeCurrentUser(): StateFlow<ApiResponse<User>> = currentUser.asStateFlow()

    /**
     * Replaces the whole answer, so any error held before is dropped.
     */
    fun setCurrentUser(user: User) {
        currentUser.value = ApiResponse(data = user)
    }

    /**
     * A failed reload keeps the user held and adds its error.
     */
    suspend fun refreshCurrentUser(): ApiResponse<User> =
        apiClient.get<User>(ApiPaths.CURRENT_USER, session()).also { currentUser.keep(it) }

    fun observeUnreadBadges(): StateFlow<UnreadBadges?> = unreadBadges.asStateFlow()

    /**
     * A failed answer is only returned; the badges held stay as they were.
     */
    suspend fun refreshUnreadBadges(): ApiResponse<UnreadBadges> =
        apiClient.get<UnreadBadges>(ApiPaths.UNREAD_BADGES, session())
            .also { response -> response.data?.let { unreadBadges.value = it } }

    /**
     * Offset is 0 for RefreshType.All, so each refresh replaces the list with its first page
     * rather than appending.
     */
    suspend fun refreshLikes(refreshType: RefreshType) =
        fetchPage(ApiPaths.USER_LIKES, refreshType).also { mutableLikes.keep(it) }

    /**
     * Favorites come from the USER_LIKED path.
     */
    suspend fun refreshFavorites(refreshType: RefreshType) =
        fetchPage(ApiPaths.USER_LIKED, refreshType).also { mutableFavorites.keep(it) }

    suspend fun refreshVisitors(refreshType: RefreshType) =
        fetchPage(ApiPaths.USER_VISITORS, refreshType).also { mutableVisitors.keep(it) }

    /** The users to swipe around the current user's location circle. */
    suspend fun refreshFeed(refreshType: RefreshType): ApiResponse<List<User>> {
        // Read from the current user held; if that was never loaded, latitude, longitude and
        // radius are all sent as null.
        val circle = currentUser.value.data?.locationCircle
        // Sends a limit, 20 for RefreshType.All, but no offset.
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

    /**
     * Neither the muted list nor the map of users is changed by the answer.
     */
    suspend fun unmuteUser(userId: Long): ApiResponse<User> =
        apiClient.post<User>(ApiPaths.USER_UNMUTE, session(), ApiPaths.USER_ID to userId)

    /** The user [userId] as last loaded or changed by an action; empty until then. */
    fun observeUser(userId: Long): Flow<ApiResponse<User>> = userDetails.map { it[userId] ?: ApiResponse() }

    /** Loads the user [userId]; a failure keeps the user loaded before and adds the error. */
    suspend fun refreshUser(userId: Long, trigger: Trigger): ApiResponse<User> =
        apiClient.get<User>(ApiPaths.USER, session(), ApiPaths.USER_ID to userId, ApiPaths.TRIGGER to trigger.value)
            .also { keepUser(userId, it) }

    /** Runs an action on the user [userId]; the user it answers with replaces the one held. */
    suspend fun changeUser(method: String, path: String, userId: Long, vararg params: Pair<String, Any?>): ApiResponse<User> =
        apiClient.request<User>(method, path, listOf(session(), ApiPaths.USER_ID to userId) + params, User::class.java)
            .also { keepUser(userId, it) }

    /**
     * Example: with user 7 held, a failing call with error E leaves user 7 in place with E
     * attached; with nothing held for the id, it stores an empty answer carrying E.
     */
    private fun keepUser(userId: Long, response: ApiResponse<User>) = userDetails.update { users ->
        val held = users[userId] ?: ApiResponse()
        users + (userId to if (response.data != null) response else held.copy(error = response.error))
    }

    /** Forgets everything of the user who logged out. */
    fun clear() {
        currentUser.value = ApiResponse()
        unreadBadges.value = null
        listOf(mutableLikes, mutableFavorites, mutableVisitors, mutableFeed).forEach { it.value = ApiResponse() }
        userDetails.value = emptyMap()
    }

    /**
     * Offset and limit come from the RefreshType, so All asks for the first 20 entries.
     */
    private suspend fun fetchPage(path: String, refreshType: RefreshType) =
        apiClient.get<List<User>>(path, session(), ApiPaths.OFFSET to refreshType.offset(), ApiPaths.LIMIT to refreshType.limit())

    /**
     * The token is read at each call.
     */
    private fun session() = ApiPaths.SESSION_TOKEN to appRepository.sessionToken()
}
