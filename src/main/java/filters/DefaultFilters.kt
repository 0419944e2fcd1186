/*
 * Each call builds a new MatchingFilter with its constructor defaults.
 */
package filters

import co.solsatra.cleanarch.domain.model.MatchingFilter

/** The filter a reset applies: nothing narrowed. */
object DefaultFilters {
    fun empty() = MatchingFilter()
}
