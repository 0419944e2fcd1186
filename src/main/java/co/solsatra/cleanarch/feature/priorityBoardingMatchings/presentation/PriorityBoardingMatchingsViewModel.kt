/*
 * Builds one UiState stream for the priority-boarding matchings screen from two repository
 * streams: matching results and app config. On creation it starts a default fetch, collects both
 * streams into the state and loads app data. Later refresh, retry and quota requests start new
 * fetches whose results arrive through the same matchings stream. The loadingState field is set
 * before each fetch, so the next loading emission reports which kind of load is running.
 */
package co.solsatra.cleanarch.feature.priorityBoardingMatchings.presentation

import F7.LikesRequest
import K3.LoadingState
import M3.TopBarAction
import O3.AppRepository
import O3.MatchingRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.R
import f7.AnalyticsEvent
import i7.LogEventUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import w7.UiError
import w7.UiText
import w7.toUiError

class PriorityBoardingMatchingsViewModel(
    private val matchingRepository: MatchingRepository,
    private val appRepository: AppRepository,
    private val logEventUseCase: LogEventUseCase
): ViewModel() {

    data class UiState(
        val isLoading: LoadingState? = null,
        val matchings: List<Matching>? = null,
        val quota: Int = 0,
        val error: UiError? = null
    )

    /**
     * Each collector changes the state through update and copy, so it overwrites only its own
     * fields and keeps the other collector's values.
     */
    private val _uiState = MutableStateFlow(UiState())

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Starts as Idle, so the fetch started in init reports Idle while it loads. No code resets it
     * after a fetch finishes.
     */
    private var loadingState: LoadingState = LoadingState.Idle

    init {
        viewModelScope.launch {
            matchingRepository.fetchMatchingVisitors(LikesRequest.Default)
        }

        viewModelScope.launch {
            matchingRepository.observeMatchings().collect { data ->

                _uiState.update {
                    // Loading is shown only while the emission says isLoading, and it carries the
                    // last requested loading kind. Null data becomes an empty list, so matchings
                    // stays null only until the first emission.
                    it.copy(
                        isLoading = loadingState.takeIf { data.isLoading },
                        error = data.error?.toUiError(topBarActionRetry),
                        matchings = data.data?.map { ticket -> ticket.toMatching() } ?: emptyList()
                    )
                }
            }
        }

        viewModelScope.launch {
            appRepository.observeConfig().collect { data ->

                _uiState.update {
                    it.copy(
                        quota = data.data?.priorityBoardingQuota ?: 0
                    )
                }
            }
        }

        viewModelScope.launch {
            appRepository.loadAppData()
        }
    }

    /**
     * Attached to matching errors as the retry action. Pressing it fetches again with the
     * Refreshing state.
     */
    private val topBarActionRetry = TopBarAction(UiText.StringResource(R.string.action_try_again)) { launchInitialLoad() }


    private fun launchInitialLoad() {
        viewModelScope.launch {
            loadingState = LoadingState.Refreshing
            matchingRepository.fetchMatchingVisitors()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            loadingState = LoadingState.Refreshing
            matchingRepository.fetchMatchingVisitors()
        }
    }

    fun onEvent(event: AnalyticsEvent) {
        viewModelScope.launch {
            logEventUseCase.log(event)
        }
    }

    fun loadQuota() {
        viewModelScope.launch {
            // Submitting marks this request apart from refresh() in the emitted loading state.
            loadingState = LoadingState.Submitting
            matchingRepository.fetchMatchingVisitors(LikesRequest.Refresh)
        }
    }
}
