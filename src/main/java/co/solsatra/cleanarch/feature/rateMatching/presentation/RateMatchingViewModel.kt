/*
 * Loads a matching, shows its joined users other than the current user as checked entries, and
 * lets the screen set a rating, toggle users and submit. All state lives in one MutableStateFlow
 * of UiState that is replaced by copies. One-shot outcomes go into its event field and stay there
 * until consumeEvent clears them. loadMatching must run before submitRating, because it stores the
 * matching id that the submit sends. Load errors carry a top bar action that either goes back or
 * retries the load.
 */
package co.solsatra.cleanarch.feature.rateMatching.presentation

import K3.ApiResponse
import M3.LoadMatchingError
import M3.TopBarAction
import O3.MatchingRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import p6.JoinedUser
import p6.RateMatchingUseCases
import w7.UiError
import w7.UiText
import w7.toUiError

class RateMatchingViewModel(
    private val useCases: RateMatchingUseCases,
    private val matchingRepository: MatchingRepository,
) : ViewModel() {

    data class UiState(
        val isLoading: Boolean = false,
        val isRating: Boolean = false,
        val error: UiError? = null,
        val rating: Int = 0,
        val joinedUsers: List<JoinedUser> = emptyList(),
        val event: RateEvent? = null
    )

    @Suppress("ComplexMethod")
    fun setUserChecked(user: User, isChecked: Boolean) {
        /**
         * Works on a copy and replaces every entry whose user id matches with one carrying the new
         * flag. An unknown user leaves the list as it was, but an update is still pushed.
         */
        val users = uiState.value.joinedUsers.toMutableList()

        users.forEachIndexed { i, joinedUser ->
            if (user.id == joinedUser.user.id) {
                users[i] = joinedUser.copy(isChecked = isChecked)
            }
        }

        mutableUiState.update { it.copy(joinedUsers = users) }
    }

    fun consumeEvent(event: RateEvent) {
        // If we handle a state event we need to clear it - consume it: next recomposition will not have this state event
        val currentEvent = uiState.value.event
        // Compares classes, not values, so any ResultEvent clears a pending ResultEvent whatever
        // its result. An event of another kind leaves the pending one in place.
        if (currentEvent != null && currentEvent.javaClass == event.javaClass) {
            mutableUiState.update { it.copy(event = null) }
        }
    }

    fun loadMatching(matchingId: Long) {
        viewModelScope.launch {

            mutableUiState.update {
                it.copy(
                    isLoading = true
                )
            }
            val response = matchingRepository.getMatching(matchingId = matchingId)

            // A missing matching offers going back, other errors offer a retry
            val error = response.error?.let {
                it.toUiError(
                    when (it) {
                        LoadMatchingError.DOES_NOT_EXIST -> backActionValue
                        LoadMatchingError.NETWORK, LoadMatchingError.UNKNOWN -> createMatchingAction(matchingId)
                    }
                )
            }

            // Stored even when the load failed, so a later submit still uses this id.
            currentMatchingId = matchingId

            val currentUser = useCases.getCurrentUser()
                .first()
                .data

            // With no current user data nobody is filtered out, and with no matching data the list
            // is empty. Every remaining user starts checked.
            val joinedUsers = response.data?.joinedUsers?.filter {
                currentUser == null || it.id != currentUser.id
            }
                ?: emptyList<User>()

            mutableUiState.update {
                it.copy(
                    isLoading = false,
                    error = error,
                    joinedUsers = joinedUsers.map { JoinedUser(it, true) }
                )
            }
        }
    }

    fun submitRating(trigger: Trigger) {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(
                    isRating = true
                )
            }
            // Rating and checked users are read at submit time, e.g. three joined users with one
            // unchecked sends two users.
            val result = useCases.submitRatingUseCase(
                matchingId = currentMatchingId,
                rating = mutableUiState.value.rating,
                rateUsers = mutableUiState.value.joinedUsers.filter { it.isChecked }.map { it.user },
                trigger = trigger
            )
            mutableUiState.update {
                it.copy(
                    isRating = false,
                    event = RateEvent.ResultEvent(result)
                )
            }
        }
    }

    fun setRating(rating: Int) {
        mutableUiState.update {
            it.copy(
                rating = rating
            )
        }
    }

    /**
     * Stays 0 until loadMatching has run.
     */
    private var currentMatchingId: Long = 0


    sealed class RateEvent {

        class ResultEvent(val resource: ApiResponse<*>): RateEvent()

        data object NavigateBackEvent : RateEvent()
    }
    private val mutableUiState = MutableStateFlow(UiState())

    val uiState = mutableUiState.asStateFlow()

    /**
     * Lazy, so every DOES_NOT_EXIST error reuses one back action instance.
     */
    private val backActionValue by lazy { createBackAction() }

    private fun createBackAction() = TopBarAction(
        name = UiText.StringResource(R.string.action_back),
        onClick = {
            viewModelScope.launch {
                mutableUiState.update {
                    it.copy(event = RateEvent.NavigateBackEvent)
                }
            }
        },
    )

    private fun createMatchingAction(matchingId: Long): TopBarAction {
        return TopBarAction(
            name = UiText.StringResource(R.string.action_try_again),
            onClick = {
                viewModelScope.launch {
                    // loadMatching launches its own coroutine, so this outer launch only forwards
                    // the call.
                    loadMatching(matchingId)
                }
            },
        )
    }

    companion object {
        private val TAG = RateMatchingViewModel::class.java.simpleName
        const val MAX_RATING = 8

    }
}
