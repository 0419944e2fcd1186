package w7

import M3.LoadMatchingError
import M3.LoadTemplateError
import M3.TopBarAction
import android.content.Context
import co.solsatra.R

/** A text for the screen, given as a string resource. */
sealed class UiText {
    data class Resource(val id: Int) : UiText()

    fun asString(context: Context): String = when (this) {
        is Resource -> context.getString(id)
    }
}

/** An error a screen shows, with the action it offers. */
data class UiError(val message: UiText, val action: TopBarAction? = null)

fun LoadMatchingError.toMatchingUiError(action: TopBarAction): UiError = UiError(
    UiText.Resource(if (this == LoadMatchingError.NETWORK) R.string.common_network_error else R.string.common_unknown_error),
    action
)

fun LoadTemplateError.toTemplateUiError(action: TopBarAction): UiError = UiError(
    UiText.Resource(if (this == LoadTemplateError.NETWORK) R.string.common_network_error else R.string.common_unknown_error),
    action
)
