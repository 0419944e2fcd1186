/*
 * Wraps the caller's error callback for the remove-all request. Each endpoint error is logged at
 * debug level with its code and message, then forwarded unchanged.
 */
package co.solsatra.viewmodels

import android.util.Log
import co.solsatra.endpoint.objects.EndpointError

class RemoveAllErrorHandler(
    private val onError: (EndpointError) -> Unit,
) : (EndpointError) -> Unit {
    override fun invoke(it: EndpointError) = onRemoveAllError(it)

    private fun onRemoveAllError(it: EndpointError) {
        Log.d(
            NotificationViewModel.TAG,
            "remove all notifications error: ${it.code} - ${it.message}"
        )

        onError(it)
    }
}
