/*
 * Returns a MatchingFilter built with its default constructor arguments; each call creates a new
 * instance.
 */
package defaults

import co.solsatra.cleanarch.domain.model.MatchingFilter

/** The filter a reset applies: nothing narrowed. */
object MatchingFilterDefaults {
    fun get() = MatchingFilter()

    fun defaultFilter() = get()
}
