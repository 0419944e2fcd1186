/*
 * Wraps the caller's error callback for a single removal. Each endpoint error is logged at debug
 * level with code and message, then forwarded unchanged.
 */
package co.solsatra.viewmodels

import android.util.Log
import co.solsatra.endpoint.objects.EndpointError

class RemoveErrorHandler(
    private val onError: (EndpointError) -> Unit
) : (EndpointError) -> Unit {
    override fun invoke(it: EndpointError) = onRemoveError(it)

    private fun onRemoveError(it: EndpointError) {
        Log.d(
            NotificationViewModel.TAG,
            "remove notification error: ${it.code} - ${it.message}"
        )

        onError(it)
    }
}
