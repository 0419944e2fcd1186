/*
 * Backs the screen that lists the visitors of one matching. It exposes a single UiState flow and a
 * one-shot navigation stream. On creation it subscribes to the stored visitors, or clears them and
 * shows an empty list when matchingId is 0. It also subscribes to the current user, whose premium
 * level sets the three visibility flags. loadMatchingVisitors starts a fetch and records only its
 * error, because the visitor list changes only through the init subscription. openPremium reads
 * the app config once and turns the chosen premium route into a NavigationEvent.
 */
package co.solsatra.cleanarch.feature.matchingDetail.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import likes.LikesRequest
import api.LoadingState
import usecase.GetAppConfigUseCase
import usecase.GetCurrentUserUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import visitors.ClearMatchingVisitorsUseCase
import visitors.FetchMatchingVisitorsUseCase
import visitors.GetMatchingVisitorsUseCase

/**
 * ViewModel for showing the visitors of a matching.
 */
class MatchingVisitorsViewModel(
    private val matchingId: Long,
    private val getMatchingVisitorsUseCase: GetMatchingVisitorsUseCase,
    private val fetchMatchingVisitorsUseCase: FetchMatchingVisitorsUseCase,
    private val clearMatchingVisitorsUseCase: ClearMatchingVisitorsUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getAppConfigUseCase: GetAppConfigUseCase,
) : ViewModel() {

    /**
     * showUserNames starts as true while the other two flags start as false, so until the first
     * current-user emission names appear with no banner and no online indicator.
     */
    data class UiState(
        val users: List<User>? = null,
        val error: EndpointError? = null,
        val isLoading: LoadingState? = null,
        /**
         * Whether to show real user names.
         * Shown when premiumLevel >= 5.
         */
        val showUserNames: Boolean = true,
        /**
         * Whether to show the premium upgrade banner.
         * Shown when premiumLevel < 5.
         */
        val showPremiumBanner: Boolean = false,
        /**
         * Whether to show the online indicator.
         * Shown when premiumLevel >= 5.
         */
        val showOnlineIndicator: Boolean = false
    )

    /**
     * Every writer goes through update, so the visitor collector, the user collector and
     * loadMatchingVisitors each change only their own fields without overwriting the others.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    sealed class NavigationEvent {
        class NewNavigation(val trigger: Trigger, val reason: String?) : NavigationEvent()
        class OldNavigation(val trigger: Trigger, val reason: String?) : NavigationEvent()
        class PromotionNavigation(val trigger: Trigger) : NavigationEvent()
    }

    /**
     * A Channel with default capacity delivers each event once, to a single collector. send
     * suspends until the screen receives the event, and a received event is not replayed to a
     * later collector.
     */
    private val _navigation = Channel<NavigationEvent>()
    val navigation = _navigation.receiveAsFlow()

    init {
        // Subscribe to matching visitors
        // Only if we have a valid matchingId
        if (matchingId != 0L) {
            // Runs for the ViewModel's lifetime. Each emission replaces users and the loading
            // state but leaves error untouched.
            viewModelScope.launch {
                getMatchingVisitorsUseCase().collect { visitors ->
                    _uiState.update { oldState ->
                        oldState.copy(
                            users = visitors.users,
                            isLoading = visitors.loadingState
                        )
                    }
                }
            }
        } else {
            // No matching selected, clear stored visitors
            clearMatchingVisitorsUseCase()
            // Set empty state
            _uiState.update { oldState ->
                oldState.copy(
                    users = emptyList(),
                    isLoading = null,
                    error = null
                )
            }
        }

        // Subscribe to current user changes to update subscription-based UI flags
        viewModelScope.launch {
            // A missing user, or a result without data, falls back to level 10, which counts as
            // premium. For example, level 4 gives showUserNames false, showPremiumBanner true and
            // showOnlineIndicator false, while level 5 or the fallback gives the reverse.
            getCurrentUserUseCase().collect { result ->
                val user = result.data
                val premiumLevel = user?.premiumLevel ?: 10
                _uiState.update { oldState ->
                    oldState.copy(
                        showUserNames = premiumLevel >= 5,
                        showPremiumBanner = premiumLevel < 5,
                        showOnlineIndicator = premiumLevel >= 5
                    )
                }
            }
        }
    }

    /**
     * Does nothing when matchingId is 0, which matches the empty state set in init. Each call
     * launches its own coroutine, so repeated calls can run fetches concurrently, and the last one
     * to finish sets the error.
     */
    fun loadMatchingVisitors(request: LikesRequest? = null) {
        // Guard against loading with invalid matchingId
        if (matchingId == 0L) return

        viewModelScope.launch {
            // A null result, or one without an error, clears any earlier error in the state. The
            // retry callback reissues the same request.
            val result = fetchMatchingVisitorsUseCase(matchingId, request)
            // Set retry callback on error
            result?.error?.onRetry = { loadMatchingVisitors(request) }
            _uiState.update { oldState ->
                oldState.copy(error = result?.error)
            }
        }
    }

    fun openPremium(trigger: Trigger, reason: String? = null) {
        viewModelScope.launch {
            // first takes only the current config value instead of collecting, and a null result
            // or null data is still passed to navigateToPremium.
            val configResult = getAppConfigUseCase().first()
            val appConfig = configResult?.data

            // The when covers the three PremiumNav values, and only the promotion route drops the
            // reason.
            when (AppConfig.navigateToPremium(appConfig, trigger)) {
                AppConfig.Companion.PremiumNav.PROMOTION -> {
                    _navigation.send(NavigationEvent.PromotionNavigation(trigger))
                }
                AppConfig.Companion.PremiumNav.OLD -> {
                    _navigation.send(NavigationEvent.OldNavigation(trigger, reason))
                }
                AppConfig.Companion.PremiumNav.NEW -> {
                    _navigation.send(NavigationEvent.NewNavigation(trigger, reason))
                }
            }
        }
    }
}
