/*
 * Turns an EndpointError into a UiError whose plain text is the error's message, empty when it has
 * none, paired with the given action; toUiError makes the same call.
 */
package M3

import co.solsatra.endpoint.objects.EndpointError
import w7.UiError
import w7.UiText

/** Turns a backend error into what the screen shows, with the action offered beside it. */
object ErrorMapper {
    fun map(error: EndpointError, action: TopBarAction): UiError = UiError(UiText.Plain(error.message.orEmpty()), action)

    fun toUiError(error: EndpointError, action: TopBarAction): UiError = map(error, action)
}
