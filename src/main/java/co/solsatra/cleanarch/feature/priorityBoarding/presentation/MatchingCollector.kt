/*
 * Stores each emitted matching response's data on the purchase view model, so every emission, null
 * data included, replaces the previous matching.
 */
package co.solsatra.cleanarch.feature.priorityBoarding.presentation

import co.solsatra.endpoint.objects.Matching
import kotlinx.coroutines.flow.FlowCollector
import api.ApiResponse

internal class MatchingCollector(private val model: PriorityBoardingPurchaseViewModel) :
    FlowCollector<ApiResponse<Matching>> {
    override suspend fun emit(value: ApiResponse<Matching>) {
        model.matching = value.data
    }
}
