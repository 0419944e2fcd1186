/*
 * A single-method interface, so a lambda can send a batch and report success or an EndpointError.
 */
package impression

import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Impression

/** Sends collected impressions to the server, then calls success or error. */
fun interface ImpressionLoader {
    fun send(impressionList: List<Impression>, success: () -> Unit, error: (EndpointError) -> Unit)
}
