// Minimal: common class (ErrorMapper), the lead merges twins
package M3

import co.solsatra.endpoint.objects.EndpointError
import w7.UiError

/** Turns a backend error into what the screen shows, with the action offered beside it. */
object ErrorMapper {
    fun map(error: EndpointError, action: TopBarAction): UiError = UiError(error.message, action)

    fun toUiError(error: EndpointError, action: TopBarAction): UiError = map(error, action)
}
