package impression

import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Impression

/** Sends the impressions an ImpressionTracker collected. */
interface ImpressionLoader {
    fun send(impressionList: List<Impression>, success: () -> Unit, error: (EndpointError) -> Unit)
}
