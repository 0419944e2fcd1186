/*
 * Turns screen texts and load errors into something a view can show. Every resource variant
 * resolves through context.getString, and Plain returns its text as it is. The error mappers pick
 * the network string for a NETWORK error and the generic string for every other value, keeping the
 * action the caller passes in.
 */
package w7

import M3.LoadMatchingError
import M3.LoadTemplateError
import M3.TopBarAction
import android.content.Context
import co.solsatra.R

/** A text for the screen: a string resource, or a plain text (the server's message). */
sealed class UiText {
    data class Resource(val id: Int) : UiText()

    data class Res(val id: Int) : UiText()

    data class StringRes(val id: Int) : UiText()

    data class StringResource(val id: Int) : UiText()

    data class ResourceText(val id: Int) : UiText()

    data class Plain(val text: String) : UiText()

    /**
     * Resource ids become text only here, at display time, so a UiText never holds a Context
     * itself.
     */
    fun asString(context: Context): String = when (this) {
        is Resource -> context.getString(id)
        is Res -> context.getString(id)
        is StringRes -> context.getString(id)
        is StringResource -> context.getString(id)
        is ResourceText -> context.getString(id)
        is Plain -> text
    }
}

/** An error a screen shows, with the action it offers. */
data class UiError(val message: UiText, val action: TopBarAction? = null)

/**
 * For example, NETWORK gives common_network_error, and any other value gives common_unknown_error.
 */
fun LoadMatchingError.toMatchingUiError(action: TopBarAction): UiError = UiError(
    UiText.Resource(if (this == LoadMatchingError.NETWORK) R.string.common_network_error else R.string.common_unknown_error),
    action
)

fun LoadTemplateError.toTemplateUiError(action: TopBarAction): UiError = UiError(
    UiText.Resource(if (this == LoadTemplateError.NETWORK) R.string.common_network_error else R.string.common_unknown_error),
    action
)

fun M3.UserDetailError.toUiError(action: M3.ErrorAction): UiError = UiError(
    UiText.Resource(if (this == M3.UserDetailError.NETWORK) R.string.common_network_error else R.string.common_unknown_error),
    action
)
