/*
 * Pairs a message with an optional action for a screen's error.
 */
package ui

import co.solsatra.R
import errors.ConversationError
import errors.ErrorAction
import w7.UiText

/** An error a screen shows in place of its content, with the action it offers (none where null). */
data class ErrorState(val message: UiText, val action: ErrorAction? = null)

/**
 * Only NETWORK maps to the network message; every other ConversationError shows the unknown error
 * text.
 */
fun ConversationError.toErrorState(action: ErrorAction?): ErrorState = ErrorState(
    UiText.StringResource(if (this == ConversationError.NETWORK) R.string.common_network_error else R.string.common_unknown_error),
    action
)
