/*
 * Exposes the repository's tutorial resources as a single UiState flow and forwards analytics
 * events to the logging use case on coroutines in viewModelScope.
 */
package co.solsatra.cleanarch.feature.tutorial.presentation

import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.LogEventUseCase
import repository.AppRepository

/**
 * appRepository is a plain constructor parameter rather than a property, so it can only be used
 * during initialisation.
 */
class TutorialViewModel(
    appRepository: AppRepository,
    private val logEventUseCase: LogEventUseCase
) : ViewModel() {
    private val mutableState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // Each emission replaces tutorialResources, and collection stops when viewModelScope
            // is cancelled as the ViewModel is cleared.
            appRepository.getTutorialResources().collect { cards ->
                mutableState.update { it.copy(tutorialResources = cards) }
            }
        }
    }

    fun handleEvent(event: AnalyticsEvent) {
        viewModelScope.launch {
            logEventUseCase.logEvent(event)
        }
    }

    data class UiState(
        val tutorialResources: List<Any> = emptyList()
    )
}
