/*
 * Keeps the screen state for a matching's likes list and turns premium taps into one-shot
 * navigation events. The constructor starts the work: with a nonzero matchingId it collects the
 * stored likes stream into the state; otherwise it clears that store and shows an empty list. It
 * also always collects the current user to set the premium flags. loadLikes records only the fetch
 * error, while users and loading state come from the likes stream.
 */
package co.solsatra.cleanarch.feature.matchingDetail.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import F7.LikesRequest
import K3.LoadingState
import P3.GetAppConfigUseCase
import P3.GetCurrentUserUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import u5.ClearMatchingUserLikesUseCase
import u5.FetchMatchingUserLikesUseCase
import u5.GetMatchingUserLikesUseCase

class MatchingLikesViewModel(
    val matchingId: Long,
    private val getMatchingUserLikesUseCase: GetMatchingUserLikesUseCase,
    private val fetchMatchingUserLikesUseCase: FetchMatchingUserLikesUseCase,
    private val clearMatchingUserLikesUseCase: ClearMatchingUserLikesUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getAppConfigUseCase: GetAppConfigUseCase,
) : ViewModel() {

    /**
     * Every writer uses update with copy, so each collector changes only its own fields and does
     * not overwrite the others.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiStateFlow: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * A Channel consumed through receiveAsFlow delivers each event once to a single collector, and
     * send suspends until the screen takes it.
     */
    private val _eventFlow = Channel<NavigationEvent>()
    val eventFlow = _eventFlow.receiveAsFlow()

    sealed class NavigationEvent {
        class OldNavigationEvent(val trigger: Trigger, val ctaId: String?) : NavigationEvent()
        class NewNavigationEvent(val trigger: Trigger, val ctaId: String?) : NavigationEvent()
        class PromotionNavigationEvent(val trigger: Trigger) : NavigationEvent()
    }

    /**
     * A null users value means nothing has arrived yet; an empty list means there is no matching
     * id.
     */
    data class UiState(
        val users: List<User>? = null,
        val error: EndpointError? = null,
        val isLoading: LoadingState? = null,
        val showUserNames: Boolean = true,
        val showOnlineIndicator: Boolean = false,
        val showPremiumBanner: Boolean = false,
    )

    init {
        // Observe stored likes only when a matching id is given
        if (matchingId != 0L) {
            viewModelScope.launch {
                // Each emitted page copies both users and loading state, for as long as the
                // ViewModel lives.
                getMatchingUserLikesUseCase.execute().collect { page ->
                    _uiState.update { it.copy(users = page.users, isLoading = page.loadingState) }
                }
            }
        } else {
            // Clear any previous likes data
            clearMatchingUserLikesUseCase.execute()
            _uiState.update { it.copy(users = emptyList(), error = null, isLoading = null) }
        }
        // Gate premium features by the current user's premium level
        viewModelScope.launch {
            getCurrentUserUseCase.execute().collect { user ->
                val level = user.data?.premiumLevel ?: 0
                // For example, level 5 shows names and the online indicator and hides the banner,
                // while level 4 does the reverse.
                _uiState.update {
                    it.copy(
                        showUserNames = level >= 5,
                        showOnlineIndicator = level >= 5,
                        showPremiumBanner = level < 5,
                    )
                }
            }
        }
    }

    fun loadLikes(queryRequest: LikesRequest? = null) {
        if (matchingId == 0L) return
        viewModelScope.launch {
            val response = fetchMatchingUserLikesUseCase.execute(matchingId, queryRequest)
            // The error's retry action re-runs the same query.
            response?.error?.setOnRetry {
                loadLikes(queryRequest)
            }
            // A null error is written too, so a successful or null response clears an earlier
            // error.
            _uiState.update { it.copy(error = response?.error) }
        }
    }

    fun onPremiumClick(trigger: Trigger, ctaId: String? = null) {
        viewModelScope.launch {
            // A null config is still passed on to navigateToPremium.
            val appConfig = getAppConfigUseCase.execute().first()?.data
            _eventFlow.send(
                when (AppConfig.navigateToPremium(appConfig, trigger)) {
                    AppConfig.Companion.PremiumNav.PROMOTION -> NavigationEvent.PromotionNavigationEvent(trigger)
                    AppConfig.Companion.PremiumNav.OLD -> NavigationEvent.OldNavigationEvent(trigger, ctaId)
                    AppConfig.Companion.PremiumNav.NEW -> NavigationEvent.NewNavigationEvent(trigger, ctaId)
                },
            )
        }
    }

    companion object {
        private val TAG = MatchingLikesViewModel::class.java.simpleName
    }
}
