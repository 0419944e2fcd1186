/*
 * Error types for messaging. ErrorAction pairs a label with the callback its button runs, and each
 * operation gets its own enum, so a caller's when covers exactly that operation's cases.
 * SendMessageError is sealed, so a when over it must handle both the Local and the Remote enum.
 */
package errors

import w7.UiText

/** An action the screen offers beside an error (back, try again ...). */
class ErrorAction(val text: UiText, val action: () -> Unit)

/** Why a conversation could not be opened, from the backend's status code. */
enum class ConversationError {
    DOES_NOT_EXIST, USER_HAS_BEEN_REMOVED, CHAT_NOT_ALLOWED, USER_BLOCKS_OR_IS_BLOCKED, PREMIUM_REQUIRED, NETWORK, UNKNOWN
}

enum class ReportMessageError { NETWORK, UNKNOWN }

enum class ReportUserError { NETWORK, UNKNOWN }

enum class ActivateConversationError { NETWORK, UNKNOWN }

enum class DeactivateConversationError { NETWORK, UNKNOWN }

/** Why a message was not sent: found before the request (Local) or answered by the backend (Remote). */
sealed interface SendMessageError {
    enum class Local : SendMessageError { USER_OR_MATCHING_REQUIRED }

    enum class Remote : SendMessageError {
        FORBIDDEN, EMAIL_NOT_VERIFIED, CHAT_NOT_ALLOWED, PICTURES_NOT_ALLOWED, FORBIDDEN_WORDING,
        REGISTRATION_NOT_COMPLETE, USER_NOT_IN_CONVERSATION, NETWORK, UNKNOWN, USER_DOES_NOT_EXIST
    }
}
