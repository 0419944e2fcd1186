/*
 * Groups the chat screen's operations as small helper objects made by factory methods. Each helper
 * calls a repository or the API client and turns failures into the screen's own error enums
 * through failure(). Results come back as a DataResult of data and typed error, or as the
 * repository's own type where no mapping is done. Inner helpers use the repositories of their
 * UseCases instance, so making one per call is cheap.
 */
package messages

import M3.DataResult
import android.graphics.Bitmap
import api.ApiPaths
import api.ApiResponse
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.Conversation
import co.solsatra.endpoint.objects.Message
import co.solsatra.endpoint.objects.Picture
import co.solsatra.endpoint.objects.UploadUrl
import co.solsatra.endpoint.objects.User
import errors.ActivateConversationError
import errors.ConversationError
import errors.DeactivateConversationError
import errors.ReportMessageError
import errors.ReportUserError
import errors.SendMessageError
import api.ApiClient
import kotlinx.coroutines.flow.Flow
import repository.AppRepository
import repository.MessageRepository
import repository.ProfileRepository
import repository.UserRepository
import x8.PageRequest
import javax.inject.Inject

/** What the chat screen of one conversation does with the app's data. */
class UseCases @Inject constructor(
    private val appRepository: AppRepository,
    private val userRepository: UserRepository,
    private val profileRepository: ProfileRepository,
    private val messageRepository: MessageRepository,
    private val apiClient: ApiClient
) {
    /**
     * Only wraps a flow of responses, so settings() and config() give the screen the repository
     * flow unchanged.
     */
    class Observed<T>(private val source: Flow<ApiResponse<T>>) {
        fun flow() = source
    }

    inner class ConversationFetch(private val byMatching: Boolean) {
        suspend fun fetch(id: Long): DataResult<Conversation, ConversationError> {
            // byMatching decides whether the id is read as a matching id or as a user id.
            val response = if (byMatching) messageRepository.fetchConversationByMatching(id)
            else messageRepository.fetchConversationByUser(id)
            return DataResult(response.data, response.failure {
                // The same status maps differently per call: here 457 is USER_HAS_BEEN_REMOVED,
                // while in MessageSend it is USER_DOES_NOT_EXIST. Codes not listed become UNKNOWN.
                when (it) {
                    0 -> ConversationError.NETWORK
                    404 -> ConversationError.DOES_NOT_EXIST
                    457 -> ConversationError.USER_HAS_BEEN_REMOVED
                    455 -> ConversationError.USER_BLOCKS_OR_IS_BLOCKED
                    456 -> ConversationError.CHAT_NOT_ALLOWED
                    478 -> ConversationError.PREMIUM_REQUIRED
                    else -> ConversationError.UNKNOWN
                }
            })
        }
    }

    /**
     * Returns the repository's observation of one conversation's messages; the fetch helpers below
     * are suspend calls instead.
     */
    inner class MessagesSource {
        fun fetch(conversationId: Long) = messageRepository.observeMessages(conversationId)
    }

    inner class MessageListFetch {
        /** Every page request loads the history from its start. */
        suspend fun fetch(conversation: Conversation, @Suppress("UNUSED_PARAMETER") page: PageRequest?) =
            messageRepository.fetchMessages(conversation)
    }

    inner class NewMessagesFetch {
        suspend fun fetch(conversation: Conversation) = messageRepository.fetchNewMessages(conversation)
    }

    inner class UnreadCount {
        suspend fun refresh() = userRepository.refreshUnreadBadges()
    }

    inner class UploadUrlFetch {
        suspend fun fetch() = messageRepository.getUploadUrl()
    }

    /**
     * Needs the UploadUrl from uploadUrl() first; the upload itself goes through the profile
     * repository.
     */
    inner class PictureUpload {
        suspend fun upload(bitmap: Bitmap, url: UploadUrl) = profileRepository.uploadPicture(bitmap, url)
    }

    inner class MessageReport {
        suspend fun reportMessage(message: Message, reason: String): DataResult<Message, ReportMessageError> {
            val response = messageRepository.reportMessage(message, reason)
            // Only a missing answer is told apart; every other failure is UNKNOWN.
            return DataResult(response.data, response.failure { if (it == 0) ReportMessageError.NETWORK else ReportMessageError.UNKNOWN })
        }
    }

    inner class UserReport {
        suspend fun reportUser(userId: Long, reason: String, trigger: Trigger): DataResult<User, ReportUserError> {
            // Goes straight through the API client instead of a repository. It sends the session
            // token, the user id, the reason and the trigger's value as request fields.
            val response = apiClient.post<User>(
                ApiPaths.USER_REPORT, ApiPaths.SESSION_TOKEN to appRepository.sessionToken(),
                ApiPaths.USER_ID to userId, ApiPaths.REASON to reason, ApiPaths.TRIGGER to trigger.value
            )
            return DataResult(response.data, response.failure { if (it == 0) ReportUserError.NETWORK else ReportUserError.UNKNOWN })
        }
    }

    inner class MessageSend {
        /**
         * Both public overloads share one private send, with either the text or the picture id
         * left null.
         */
        suspend fun send(conversation: Conversation, text: String) = send(conversation, text, null)

        suspend fun send(conversation: Conversation, picture: Picture) = send(conversation, null, picture.id)

        private suspend fun send(conversation: Conversation, text: String?, pictureId: Long?): DataResult<Message, SendMessageError> {
            // Checked before any request: a conversation with neither a user nor a matching fails
            // locally and sends nothing.
            if (conversation.toUser == null && conversation.toMatching == null) {
                return DataResult(error = SendMessageError.Local.USER_OR_MATCHING_REQUIRED)
            }
            val response = messageRepository.sendMessage(conversation, text, pictureId)
            return DataResult(response.data, response.failure {
                when (it) {
                    0 -> SendMessageError.Remote.NETWORK
                    403 -> SendMessageError.Remote.USER_NOT_IN_CONVERSATION
                    455 -> SendMessageError.Remote.FORBIDDEN
                    // 404 and 457 both give USER_DOES_NOT_EXIST, and likewise 478 and 479 both
                    // give CHAT_NOT_ALLOWED.
                    404, 457 -> SendMessageError.Remote.USER_DOES_NOT_EXIST
                    472 -> SendMessageError.Remote.REGISTRATION_NOT_COMPLETE
                    478, 479 -> SendMessageError.Remote.CHAT_NOT_ALLOWED
                    483 -> SendMessageError.Remote.FORBIDDEN_WORDING
                    484 -> SendMessageError.Remote.PICTURES_NOT_ALLOWED
                    else -> SendMessageError.Remote.UNKNOWN
                }
            })
        }
    }

    /**
     * Generic in the error type, so activation and deactivation share this code yet return their
     * own enums, chosen by the factories below.
     */
    inner class ConversationActivation<E>(private val active: Boolean, private val network: E, private val unknown: E) {
        suspend fun execute(conversationId: Long): DataResult<Conversation, E> {
            val response = messageRepository.setConversationActive(conversationId, active)
            // Code 0 gives the network value passed in, any other code gives the unknown one, and
            // a success gives no error.
            return DataResult(response.data, response.failure { if (it == 0) network else unknown })
        }
    }

    fun settings() = Observed(userRepository.observeCurrentUser())
    fun config() = Observed(appRepository.observeAppConfig())
    fun conversationByMatching() = ConversationFetch(byMatching = true)
    fun conversationByUser() = ConversationFetch(byMatching = false)
    fun messages() = MessagesSource()
    fun messageList() = MessageListFetch()
    fun newMessages() = NewMessagesFetch()
    fun unreadCount() = UnreadCount()
    fun uploadUrl() = UploadUrlFetch()
    fun uploadPicture() = PictureUpload()
    fun report() = MessageReport()
    fun reportUser() = UserReport()
    fun sendMessage() = MessageSend()
    /**
     * The same helper as sendMessage; the screen picks the text overload or the picture overload.
     */
    fun sendPicture() = MessageSend()
    fun activateConversation() =
        ConversationActivation(true, ActivateConversationError.NETWORK, ActivateConversationError.UNKNOWN)
    fun deactivateConversation() =
        ConversationActivation(false, DeactivateConversationError.NETWORK, DeactivateConversationError.UNKNOWN)

    /** The typed error of a failed call from its status code (0: no answer); null on success. */
    private fun <E> ApiResponse<*>.failure(map: (Int) -> E): E? = error?.let { map(it.code) }
}
