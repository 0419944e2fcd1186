/*
 * Holds a matching id and a matching repository but defines no state or behaviour.
 */
package co.solsatra.cleanarch.feature.priorityBoarding.presentation

import androidx.lifecycle.ViewModel
import repository.MatchingRepository

class PriorityBoardingQuotaViewModel(
    private val matchingId: Long,
    private val matchingRepository: MatchingRepository
) : ViewModel() {
}
