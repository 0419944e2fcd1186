/*
 * Backs a screen that lists profile visitors. It merges three long-lived feeds and several
 * on-demand actions into one observable UiState, plus a stream of one-off UiEvents. The init block
 * collects the visitor, user and config feeds, and each collector updates only its own UiState
 * fields. load, onLike, onUnlike and openPremium each launch in viewModelScope, so their work is
 * cancelled when the ViewModel is cleared. Lasting outcomes, such as a load error, go into state.
 * Act-once outcomes, such as navigation or error messages, go through the event channel.
 */
package co.solsatra.cleanarch.feature.profileVisitors.presentation

import request.LikesRequest
import resource.LoadingState
import interaction.LikeError
import interaction.UnlikeError
import usecase.ProfileUseCases

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProfileVisitorsViewModel(
    private val useCases: ProfileUseCases,
) : ViewModel() {

    data class UiState(
        val users: List<User>? = null,
        val error: EndpointError? = null,
        val isLoading: LoadingState? = null,
        val showPremiumBanner: Boolean = false,
        val showUserNames: Boolean = true,
        val showOnlineIndicator: Boolean = true,
    )
    sealed class UiEvent {
        class UserSelected(val user: User) : UiEvent()
        data object NetworkErrorEvent : UiEvent()
        class ErrorMessage(@param:StringRes val messageRes: Int) : UiEvent()
        class PremiumNew(val trigger: Trigger, val source: String?) : UiEvent()
        class PremiumOld(val trigger: Trigger, val source: String?) : UiEvent()
        class PremiumPromotion(val trigger: Trigger) : UiEvent()
    }
    /**
     * Every writer uses update with copy, so the concurrent feed collectors each change only their
     * own fields without losing one another's writes.
     */
    private val mutableState = MutableStateFlow(UiState())
    val state = mutableState.asStateFlow()
    /**
     * This is a rendezvous channel: send suspends until a collector of events receives. Each event
     * goes to only one collector and is not replayed when collection restarts.
     */
    private val eventChannel = Channel<UiEvent>()
    val events = eventChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            useCases.visitorFeed().flow().collect { page ->
                mutableState.update { it.copy(
                    users = page.users,
                    isLoading = page.loadingState,
                ) }
            }
        }
        viewModelScope.launch {
            useCases.userFeed().flow().collect { response ->
                // Without a user the highest level is assumed: no banner, names shown.
                val level = response.data?.premiumLevel ?: 10
                // Example: level 7 shows both the banner and the names, while level 3 shows the
                // banner but hides the names.
                mutableState.update {
                    it.copy(
                        showPremiumBanner = level < 10,
                        showUserNames = level >= 5,
                    )
                }
            }
        }
        viewModelScope.launch {
            useCases.configFeed().flow().collect { response ->
                val config = response.data ?: return@collect
                mutableState.update {
                    it.copy(showOnlineIndicator = config.isFeatureActive("online_status"))
                }
            }
        }
    }

    fun load(request: LikesRequest? = null) {
        viewModelScope.launch {
            val response = useCases.visitors().fetchVisitors(request)
            // Retrying runs load again with the same request. A null response, or one without an
            // error, clears any stored error.
            response?.error?.onRetry = { load(request) }
            mutableState.update { it.copy(error = response?.error) }
        }
    }

    fun updateSettings(showVisits: Boolean) {
        useCases.settings().update(showVisits)
    }

    fun onLike(user: User, trigger: Trigger) {
        viewModelScope.launch {
            val result = useCases.likeUser().execute(user.id, trigger)
            // A successful like only navigates to the liked user while premium is active.
            // Otherwise nothing is emitted.
            result.data?.let { likedUser ->
                if (useCases.premium().isActive()) {
                    eventChannel.send(UiEvent.UserSelected(likedUser))
                }
            }
            result.error?.let { error ->
                when (error) {
                    LikeError.NETWORK -> eventChannel.send(UiEvent.NetworkErrorEvent)
                    LikeError.UNKNOWN -> eventChannel.send(UiEvent.ErrorMessage(R.string.error_couldnt_like))
                }
            }
        }
    }

    fun onUnlike(user: User, trigger: Trigger) {
        viewModelScope.launch {
            // Only failures reach the UI, so a successful unlike sends no event.
            val result = useCases.unlike().execute(user.id, trigger)
            result.error?.let { error ->
                when (error) {
                    UnlikeError.NETWORK -> eventChannel.send(UiEvent.NetworkErrorEvent)
                    UnlikeError.UNKNOWN -> eventChannel.send(UiEvent.ErrorMessage(R.string.error_couldnt_unlike))
                }
            }
        }
    }

    fun openPremium(trigger: Trigger, source: String? = null) {
        viewModelScope.launch {
            // Takes only the config feed's first emission, and a null config is still passed on to
            // navigateToPremium.
            val config = useCases.configFeed().flow().first()?.data
            val event = when (AppConfig.navigateToPremium(config, trigger)) {
                AppConfig.Companion.PremiumNav.PROMOTION -> UiEvent.PremiumPromotion(trigger)
                AppConfig.Companion.PremiumNav.OLD -> UiEvent.PremiumOld(trigger, source)
                AppConfig.Companion.PremiumNav.NEW -> UiEvent.PremiumNew(trigger, source)
            }
            eventChannel.send(event)
        }
    }
}
