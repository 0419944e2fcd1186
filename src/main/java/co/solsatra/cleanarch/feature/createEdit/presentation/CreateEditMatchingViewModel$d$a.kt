package co.solsatra.cleanarch.feature.createEdit.presentation

import co.solsatra.endpoint.objects.Category
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class MatchesCollector(
    private val model: CreateEditMatchingViewModel,
) : FlowCollector<List<Category>> {

    override suspend fun emit(value: List<Category>) {
        // The whole list is replaced on every emission, never merged.
        model.mutableState.update { it.copy(allCategories = value) };
    }
}
