/*
 * Drives a screen listing the users who liked a matching, publishing a UiState flow for display
 * and a channel of one-shot actions. When the id is zero it clears stored likes and shows an
 * empty, idle list. Otherwise it collects stored likes into state and requests the first page,
 * with later pages coming through loadLikes. A separate collector sets the name, online-indicator
 * and banner flags from the current user's premium level. onTrigger reads app config once to
 * choose which action to send.
 */
package co.solsatra.cleanarch.feature.matching.detail.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.solsatra.Trigger
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import factory.MatchingLikesViewModelFactory
import fetch.FetchType
import x8.RequestsParams as LikesFilter

import likes.ClearMatchingUserLikesUseCase
import likes.FetchMatchingUserLikesUseCase
import likes.GetMatchingUserLikesUseCase

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import k2.LoadState

import usecase.GetAppConfigUseCase
import usecase.GetCurrentUserUseCase

@HiltViewModel(assistedFactory = MatchingLikesViewModelFactory::class)
class MatchingLikesViewModel @AssistedInject constructor(
    @Assisted val matchingId: Long,
    private val getMatchingUserLikesUseCase: GetMatchingUserLikesUseCase,
    private val fetchMatchingUserLikesUseCase: FetchMatchingUserLikesUseCase,
    private val clearMatchingUserLikesUseCase: ClearMatchingUserLikesUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getAppConfigUseCase: GetAppConfigUseCase,
) : ViewModel() {

    companion object {
        private val TAG = MatchingLikesViewModel::class.java.simpleName
    }

    /**
     * users stays null until the likes flow first emits, while the zero-id branch sets an empty
     * list so the screen can show nothing instead of waiting.
     */
    data class UiState(
        val users: List<User>? = null,
        val error: EndpointError? = null,
        val isLoading: LoadState? = null,
        val showUserNames: Boolean = true,
        val showOnlineIndicator: Boolean = false,
        val showPremiumBanner: Boolean = false,
    )

    sealed class Action {
        class StandardAction(val trigger: Trigger, val source: String?) : Action()
        class PromotionAction(val trigger: Trigger) : Action()
    }

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    /**
     * A default Channel is a rendezvous: send suspends until the UI collects, and each action goes
     * to one collector once instead of being replayed like state.
     */
    private val mutableAction = Channel<Action>()
    val actions: Flow<Action> = mutableAction.receiveAsFlow()

    init {
        // A zero id means no matching to load, so nothing is fetched and loadLikes returns early.
        if (matchingId == 0L) {
            clearMatchingUserLikesUseCase()
            mutableUiState.update { state ->
                state.copy(
                    users = emptyList(),
                    isLoading = null,
                    error = null,
                )
            }
        } else {
            viewModelScope.launch {
                getMatchingUserLikesUseCase()
                    .collect {
                        // Only users and isLoading change here, so errors set by loadLikes and the
                        // premium flags survive each emission.
                        mutableUiState.update { state ->
                            state.copy(
                                users = it.data,
                                isLoading = it.loadState
                            )
                        }
                    }
            }
            // The first page; the next ones come as the list scrolls.
            loadLikes(FetchType.Initial)
        }

        // Runs in both branches; premiumLevel 3 gives hidden names and indicator plus the banner,
        // while a null user shows both and hides the banner.
        viewModelScope.launch {
            getCurrentUserUseCase()
                .collect {
                    // Premium level 5 and above unlocks user names and the online indicator
                    mutableUiState.update { state ->
                        state.copy(
                            showUserNames = it.data == null || (it.data?.premiumLevel ?: 0) >= 5,
                            showOnlineIndicator = it.data == null || (it.data?.premiumLevel ?: 0) >= 5,
                            showPremiumBanner = it.data != null && (it.data?.premiumLevel ?: 0) < 5
                        )
                    }
                }
        }
    }

    fun loadLikes(filter: LikesFilter? = null) {
        if (matchingId == 0L) return
        viewModelScope.launch {
            // Keeps only the error, so a successful fetch or a null result sets error to null and
            // clears any earlier error.
            val result =
                fetchMatchingUserLikesUseCase(matchingId, filter)
                    .also { result ->
                        result?.error
                            ?.setOnRetry {
                                // Retry repeats the same filter and starts a new coroutine, so
                                // each retry writes its own error result.
                                loadLikes(filter)
                            }
                    }
                    ?.error

            mutableUiState.update { state -> state.copy(error = result) }
        }
    }

    fun onTrigger(trigger: Trigger, source: String? = null) {
        viewModelScope.launch {

            // first() takes one config snapshot; with no config or no test version the value is an
            // empty string, which leads to StandardAction.
            val appConfig = getAppConfigUseCase().first()?.data
            val abTestVersion =
                appConfig?.getABTestVersion("test_2024_05_default_premium_screen") ?: ""
            // Only the exact value "promotion" picks PromotionAction, which carries no source.
            if (abTestVersion == "promotion") {
                mutableAction.send(Action.PromotionAction(trigger))
            } else {
                mutableAction.send(Action.StandardAction(trigger, source))
            }
        }
    }
}
