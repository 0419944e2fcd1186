/*
 * Dagger generates this interface's implementation; create() passes matchingId as the assisted
 * parameter of the view model's assisted-inject constructor.
 */
package factory

import co.solsatra.cleanarch.feature.matching.detail.presentation.MatchingLikesViewModel
import dagger.assisted.AssistedFactory

/** Makes the likes list's view model for one matching. */
@AssistedFactory
interface MatchingLikesViewModelFactory {
    fun create(matchingId: Long): MatchingLikesViewModel
}
