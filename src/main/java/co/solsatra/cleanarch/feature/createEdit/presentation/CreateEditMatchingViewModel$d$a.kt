package co.solsatra.cleanarch.feature.createEdit.presentation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class MatchesCollector(
    private val model: CreateEditMatchingViewModel,
) : FlowCollector<List<Any?>> {

    override suspend fun emit(value: List<Any?>) {
        // The whole list is replaced on every emission, never merged.
        model.mutableUiState.update { it.copy(matches = value) };
    }
}
