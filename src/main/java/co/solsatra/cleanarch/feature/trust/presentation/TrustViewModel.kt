/*
 * Holds the reviews shown on screen in a single UiState flow and passes analytics events to the
 * logging use case, each on its own coroutine in viewModelScope.
 */
package co.solsatra.cleanarch.feature.trust.presentation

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

class TrustViewModel(
    private val appRepository: AppRepository,
    private val logEventUseCase: LogEventUseCase
) : ViewModel() {
    private val mutableState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // Collection runs until the ViewModel is cleared, and each emission replaces the whole
            // reviews list.
            appRepository.getReviews().collect { reviews ->
                mutableState.update { it.copy(reviews = reviews) }
            }
        }
    }
    fun handleEvent(event: AnalyticsEvent) {
        viewModelScope.launch {
            // handleEvent returns before the event is logged.
            logEventUseCase.logEvent(event)
        }
    }

    data class UiState(
        val reviews: List<Any> = emptyList()
    )
}
