package impression

import co.solsatra.endpoint.objects.Impression

/** A list adapter that names the impression of the row at a position (null for none). */
interface ImpressionAdapter {
    fun get(position: Int): Impression?
}
