/*
 * Lets impression tracking ask a list for the impression at a row.
 */
package impression

import co.solsatra.endpoint.objects.Impression

/** A list adapter whose rows count as impressions: the impression of a position, or null. */
interface ImpressionAdapter {
    fun get(position: Int): Impression?
}
