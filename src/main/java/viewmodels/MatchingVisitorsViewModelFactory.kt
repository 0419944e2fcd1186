/*
 * Dagger generates this factory from the annotation. create passes matchingId in, and everything
 * else is injected.
 */
package viewmodels

import co.solsatra.cleanarch.feature.matching.detail.presentation.MatchingVisitorsViewModel
import dagger.assisted.AssistedFactory

/** Makes the visitors list's view model for one matching. */
@AssistedFactory
interface MatchingVisitorsViewModelFactory {
    fun create(matchingId: Long): MatchingVisitorsViewModel
}
