/*
 * Keeps the screen state for the visitors of one matching, identified by `matchingId`, and emits
 * one-shot trigger events for the screen. The visitor list stream, fetch errors and current-user
 * flags all merge into one `UiState` via `update` copies, so no collector overwrites fields it
 * does not own. Collection of stored visitors starts before the first fetch, so the fetched page
 * reaches the list through that stream. Triggers pass through a channel exposed as `visitorsFlow`.
 */
package co.solsatra.cleanarch.feature.matching.detail.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.GetAppConfigUseCase
import usecase.GetCurrentUserUseCase
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import fetch.FetchType
import k2.LoadState
import viewmodels.MatchingVisitorsViewModelFactory
import x8.RequestsParams as Paging
import visitorsusecase.ClearMatchingVisitorsUseCase
import visitorsusecase.FetchMatchingVisitorsUseCase
import visitorsusecase.GetMatchingVisitorsUseCase

/**
 * The assisted factory supplies `matchingId` at creation; zero turns off every fetch.
 */
@HiltViewModel(assistedFactory = MatchingVisitorsViewModelFactory::class)
class MatchingVisitorsViewModel @AssistedInject constructor(
    @Assisted private val matchingId: Long,
    private val getMatchingVisitorsUseCase: GetMatchingVisitorsUseCase,
    private val fetchMatchingVisitorsUseCase: FetchMatchingVisitorsUseCase,
    private val clearMatchingVisitorsUseCase: ClearMatchingVisitorsUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getAppConfigUseCase: GetAppConfigUseCase,
) : ViewModel() {
    /**
     * `users` stays null until the stream first emits, while a zero id sets it to an empty list
     * straight away.
     */
    data class UiState(
        val users: List<User>? = null,
        val error: EndpointError? = null,
        val isLoading: LoadState? = null,
        val showUserNames: Boolean = true,
        val showPremiumBanner: Boolean = false,
        val showOnlineIndicator: Boolean = false,
    )

    private val uiState = MutableStateFlow(UiState())
    val uiStateFlow = uiState.asStateFlow()

    sealed class Action {
        class SourcedTrigger(val trigger: Trigger, val source: String?) : Action()
        class PromotionTrigger(val trigger: Trigger) : Action()
    }

    /**
     * With default capacity the channel is a rendezvous, so `send` suspends until a collector
     * takes the event, and each event reaches only one collector.
     */
    private val eventChannel = Channel<Action>()
    val visitorsFlow = eventChannel.receiveAsFlow()

    init {
        if (matchingId != 0L) {
            viewModelScope.launch {
                getMatchingVisitorsUseCase().collect { users ->
                    uiState.update { it.copy(users = users.data, isLoading = users.loading) }
                }
            }
            // The first page; the next ones come as the list scrolls.
            loadVisitors(FetchType.Initial)
        } else {
            // With no matching, stored visitors are cleared and the list shows empty, with no
            // error or loading state.
            clearMatchingVisitorsUseCase()
            uiState.update { it.copy(error = null, users = emptyList(), isLoading = null) }
        }

        viewModelScope.launch {
            // Example: `premiumLevel` 3 hides names and the online indicator and shows the banner;
            // a null user shows names and no banner.
            getCurrentUserUseCase().collect { result ->
                val user = result.data
                uiState.update {
                    it.copy(
                        showUserNames = user == null || user.premiumLevel >= 5,
                        showPremiumBanner = user != null && user.premiumLevel < 5,
                        showOnlineIndicator = user == null || user.premiumLevel >= 5
                    )
                }
            }
        }
    }

    fun loadVisitors(paging: Paging? = null) {
        if (matchingId == 0L) {
            return
        }
        viewModelScope.launch {
            val result = fetchMatchingVisitorsUseCase(matchingId, paging)
            val error = result?.error
            // A retry repeats the fetch with the same `paging` value.
            error?.setOnRetry {
                loadVisitors(paging)
            }

            // A successful or null result sets `error` to null, clearing any earlier error.
            uiState.update { it.copy(error = error) }
        }
    }

    fun sendTrigger(trigger: Trigger, source: String? = null) {
        viewModelScope.launch {
            // `first` reads only the current config; without data the source-carrying action is
            // chosen.
            val appConfig = getAppConfigUseCase().first()?.data
            val event = when {
                // Only an exact match on "promotion" selects the promotion action, which drops
                // `source`.
                appConfig?.getABTestVersion("test_2024_05_default_premium_screen") == "promotion" ->
                    Action.PromotionTrigger(trigger)

                else -> Action.SourcedTrigger(trigger, source)
            }
            eventChannel.send(event)
        }
    }
}
