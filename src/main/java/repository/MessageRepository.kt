/*
 * Holds an in-memory map from conversation id to its message list in one StateFlow, which
 * observeMessages turns into one ApiResponse per conversation. fetchMessages replaces a
 * conversation's list, while fetchNewMessages and sendMessage append to it through add, which
 * skips messages whose id is already held. Calls address a conversation either by its matching or
 * by its user through target. The other calls pass straight through to the backend and change
 * nothing held.
 */
package repository

import api.ApiClient
import api.ApiPaths
import api.ApiResponse
import co.solsatra.endpoint.objects.Conversation
import co.solsatra.endpoint.objects.Message
import co.solsatra.endpoint.objects.Picture
import co.solsatra.endpoint.objects.UploadUrl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The messages of the conversations the chat screen opened, each list held as the backend sent it
 * (oldest first), and the calls on one conversation or message.
 */
@Singleton
class MessageRepository @Inject constructor(
    private val apiClient: ApiClient,
    private val appRepository: AppRepository
) {

    /**
     * Changed only through update, so two appends running at once do not lose each other's
     * messages.
     */
    private val messages = MutableStateFlow<Map<Long, List<Message>>>(emptyMap())

    /** The held messages of a conversation; data is null until a load gave it any. */
    fun observeMessages(conversationId: Long): Flow<ApiResponse<List<Message>>> =
        messages.map { ApiResponse(it[conversationId]) }

    /**
     * Looks up the conversation of a matching; the answer is returned, not held.
     */
    suspend fun fetchConversationByMatching(matchingId: Long) =
        apiClient.get<Conversation>(ApiPaths.MATCHING_CONVERSATION, session(), ApiPaths.MATCHING_ID to matchingId)

    suspend fun fetchConversationByUser(userId: Long) =
        apiClient.get<Conversation>(ApiPaths.USER_CONVERSATION, session(), ApiPaths.USER_ID to userId)

    /** The whole history, in place of what was held. */
    suspend fun fetchMessages(conversation: Conversation): ApiResponse<List<Message>> =
        apiClient.get<List<Message>>(ApiPaths.MESSAGE_HISTORY, session(), target(conversation))
            .also { response -> response.data?.let { list -> messages.update { it + (conversation.id to list) } } }

    /** The messages after the last one held, added to it. */
    suspend fun fetchNewMessages(conversation: Conversation): ApiResponse<List<Message>> {
        // The timestamp of the last held message, which is the newest while the list stays oldest
        // first; with nothing held, 0 is sent.
        val last = messages.value[conversation.id]?.lastOrNull()?.timestamp ?: 0L
        return apiClient.get<List<Message>>(
            ApiPaths.MESSAGE_NEW, session(), target(conversation), ApiPaths.TIMESTAMP_LAST_MESSAGE to last
        ).also { response -> response.data?.let { add(conversation.id, it) } }
    }

    /** Sends a text or, with [pictureId], a picture; the sent message is added to the held ones. */
    suspend fun sendMessage(conversation: Conversation, text: String?, pictureId: Long?): ApiResponse<Message> =
        apiClient.post<Message>(
            ApiPaths.MESSAGE_SEND, session(), target(conversation), ApiPaths.TEXT to text, ApiPaths.PICTURE_ID to pictureId
        ).also { response -> response.data?.let { add(conversation.id, listOf(it)) } }

    /**
     * The upload address for a message picture; the answer is not held.
     */
    suspend fun getUploadUrl(): ApiResponse<UploadUrl> =
        apiClient.get<UploadUrl>(ApiPaths.MESSAGE_PICTURE_UPLOAD_URL, session())

    /**
     * Answers with a Message, but the held lists are left as they are.
     */
    suspend fun reportMessage(message: Message, reason: String) =
        apiClient.post<Message>(ApiPaths.MESSAGE_REPORT, session(), ApiPaths.MESSAGE_ID to message.id, ApiPaths.REASON to reason)

    /**
     * The path is chosen by active; both paths get the same parameters.
     */
    suspend fun setConversationActive(conversationId: Long, active: Boolean) = apiClient.post<Conversation>(
        if (active) ApiPaths.CONVERSATION_ACTIVATE else ApiPaths.CONVERSATION_DEACTIVATE,
        session(), ApiPaths.CONVERSATION_ID to conversationId
    )

    /**
     * Example: held ids 1 and 2 plus new ids 2 and 3 give 1, 2, 3. Only held messages are
     * compared, so two entries with the same id inside new both stay.
     */
    private fun add(conversationId: Long, new: List<Message>) = messages.update {
        val held = it[conversationId].orEmpty()
        it + (conversationId to held + new.filter { message -> held.none { h -> h.id == message.id } })
    }

    /**
     * A matching takes precedence over a user; with neither, the user id pair carries null.
     */
    private fun target(conversation: Conversation): Pair<String, Any?> = conversation.toMatching
        ?.let { ApiPaths.TO_MATCHING_ID to it.id } ?: (ApiPaths.TO_USER_ID to conversation.toUser?.id)

    private fun session() = ApiPaths.SESSION_TOKEN to appRepository.sessionToken()
}
