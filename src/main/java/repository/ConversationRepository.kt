/*
 * Keeps two lists as StateFlows, the conversations and the message requests. Each list is replaced
 * only by its own refresh. Both refreshes go through fetchPage, which sends the session token plus
 * an offset and a limit taken from the RefreshType. clear() empties both lists at once.
 */
package repository

import api.ApiClient
import api.ApiPaths
import api.ApiResponse
import co.solsatra.endpoint.objects.Conversation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import refresh.RefreshType
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The conversations of the logged-in user and the message requests (conversations others started
 * that the user has not answered), each held as the last answer of its refresh.
 */
@Singleton
class ConversationRepository @Inject constructor(
    private val apiClient: ApiClient,
    private val appRepository: AppRepository
) {

    /**
     * Starts as an empty response until the first refresh.
     */
    private val mutableConversations = MutableStateFlow(ApiResponse<List<Conversation>>())
    private val mutableMessageRequests = MutableStateFlow(ApiResponse<List<Conversation>>())

    /**
     * Read-only views. Only the refresh methods and clear change them.
     */
    val conversations = mutableConversations.asStateFlow()
    val messageRequests = mutableMessageRequests.asStateFlow()

    /**
     * The store is updated through keep, the same helper AppRepository uses for the app config.
     * The fetched response also goes back to the caller.
     */
    suspend fun refreshConversations(refreshType: RefreshType): ApiResponse<List<Conversation>> =
        fetchPage(ApiPaths.CONVERSATIONS, refreshType).also { mutableConversations.keep(it) }

    /**
     * Same as refreshConversations, but for the message-request path and its own flow.
     */
    suspend fun refreshMessageRequests(refreshType: RefreshType): ApiResponse<List<Conversation>> =
        fetchPage(ApiPaths.MESSAGE_REQUESTS, refreshType).also { mutableMessageRequests.keep(it) }

    fun clear() {
        // Back to the initial empty responses, so observers see no data and no error.
        mutableConversations.value = ApiResponse()
        mutableMessageRequests.value = ApiResponse()
    }

    /**
     * The token is read on every call, so a new session applies without rebuilding this object.
     */
    private suspend fun fetchPage(path: String, refreshType: RefreshType) = apiClient.get<List<Conversation>>(
        path,
        ApiPaths.SESSION_TOKEN to appRepository.sessionToken(),
        ApiPaths.OFFSET to refreshType.offset(),
        ApiPaths.LIMIT to refreshType.limit()
    )
}
