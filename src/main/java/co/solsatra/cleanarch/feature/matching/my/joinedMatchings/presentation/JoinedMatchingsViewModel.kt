/*
 * Builds the joined-matchings screen state by merging two use-case flows into one StateFlow: one
 * supplies the matchings and load state, the other the sort choice. Commands such as sorting and
 * refreshing only call the use cases, and their effects come back through those flows. A refresh
 * writes only its error into the state, and impressions go straight to the tracker.
 */
package co.solsatra.cleanarch.feature.matching.my.joinedMatchings.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.EndpointError
import joinedmatchings.JoinedMatchingsOptions.SortOptions
import joinedmatchings.JoinedMatchingsUseCases
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch
import k2.LoadState
import matchingsparams.MatchingsParams
import k8.TrackingUseCases
import dagger.hilt.android.lifecycle.HiltViewModel
import analytics.AnalyticsEvent
import javax.inject.Inject

@HiltViewModel
class JoinedMatchingsViewModel @Inject constructor(
    private val joinedMatchingsUseCases: JoinedMatchingsUseCases,
    private val trackingUseCases: TrackingUseCases,
) : ViewModel() {
    companion object {
        private val TAG: String = JoinedMatchingsViewModel::class.java.simpleName
    }

    /**
     * Each field stays null until its source first provides a value.
     */
    data class UiState(
        val matchings: List<*>? = null,
        val sortBy: SortOptions? = null,
        val isLoading: LoadState? = null,
        val error: EndpointError? = null,
    )

    private val mutableState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * The state is not changed here; sortBy updates only when the sort-options flow collected in
     * init emits.
     */
    fun setSortOptions(sortOptions: SortOptions) {
        viewModelScope.launch {
            joinedMatchingsUseCases.setSortOptions().invoke(sortOptions)
        }
    }

    fun refreshMatchings(params: MatchingsParams? = null) {
        viewModelScope.launch {
            val matchingResult = joinedMatchingsUseCases.getMatchings().invoke(params)

            // エラー時は同じパラメータで再取得できるようにする
            matchingResult?.error?.setOnRetry {
                // A retry launches a fresh coroutine with the same params.
                refreshMatchings(params)
            }
            // Each refresh replaces the error, so a refresh whose result or error is null clears
            // an earlier one.
            mutableState.getAndUpdate { state ->
                state.copy(error = matchingResult?.error)
            }
        }
    }

    /**
     * The tracker is called directly on the caller's thread, not inside viewModelScope.
     */
    fun trackImpressions(impressions: List<*>) {
        trackingUseCases.tracker().track(AnalyticsEvent.MatchingImpressions(impressions))
    }

    init {
        viewModelScope.launch {
            // Each collector needs its own launch, because collect suspends until its flow
            // completes and would block any code after it.
            joinedMatchingsUseCases.getMatchingsState().invoke().collect { state ->
                mutableState.getAndUpdate { uiState ->
                    uiState.copy(
                        matchings = state.data,
                        isLoading = state.isLoading
                    )
                }
            }
        }
        viewModelScope.launch {
            joinedMatchingsUseCases.getMatchingsSortOptionsState().invoke().collect { state ->
                mutableState.getAndUpdate { uiState ->
                    uiState.copy(sortBy = state)
                }
            }
        }
        // This runs after both collectors are launched.
        refreshMatchings(MatchingsParams.Initial)
    }
}
