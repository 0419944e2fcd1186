/*
 * Holds the screen state for the list of users who favored the current user, and turns user
 * actions into one-off events. Three collectors started in init keep a single UiState flow updated
 * from the users, current-user and app-config streams. loadUsers only records the request's error.
 * Actions launch in viewModelScope and report their outcomes through a channel exposed as events.
 */
package co.solsatra.cleanarch.feature.discover.presentation

import request.LikesRequest
import resource.LoadingState
import actions.LikeError
import actions.UnlikeError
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
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import usecase.UseCases

class FavoredMeUsersViewModel(
    private val useCases: UseCases
) : ViewModel() {

    /**
     * Every field starts null or at a default, so users stays null until the users stream first
     * emits.
     */
    data class UiState(
        val users: List<User>? = null,
        val error: EndpointError? = null,
        val isLoading: LoadingState? = null,
        val showUserNames: Boolean = true,
        val showPremiumBanner: Boolean = false,
        val showOnlineIndicator: Boolean = true
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    sealed class Event {
        class ShowError(val messageRes: Int) : Event()
        data object NetworkErrorEvent : Event()
        class Promotion(val trigger: Trigger) : Event()
        class NavigateOld(val profileId: String?, val trigger: Trigger) : Event()
        class NavigateNew(val profileId: String?, val trigger: Trigger) : Event()
        class ShowUser(val user: User) : Event()
    }

    /**
     * A default Channel has no buffer, so send suspends until a collector takes the event, and
     * receiveAsFlow gives each event to one collector only.
     */
    private val event = Channel<Event>()
    val events = event.receiveAsFlow()

    fun setShowUserNames(show: Boolean) {
        // Only the stored setting changes here; uiState.showUserNames is set from the current
        // user's premium level in init.
        useCases.settings.setShowUserNames(show)
    }

    fun loadUsers(request: LikesRequest? = null) {
        viewModelScope.launch {
            // The user list itself arrives through the users stream in init, so this call only
            // supplies the error. Its retry hook repeats the same request.
            useCases.favoredMe.execute(request).also { response ->
                response?.error?.setOnRetry { loadUsers(request) }
            }.run {
                // A null error is written too, so a successful load clears an earlier error.
                _uiState.update { it.copy(error = this?.error) }
            }
        }
    }

    fun likeUser(user: User, trigger: Trigger) {

        viewModelScope.launch {

            useCases.likeUser.execute(user.id, trigger)
                .also { response ->
                    response.user?.takeIf { useCases.premium.isActive() }?.run {
                        event.send(Event.ShowUser(this))
                    }
                }.error?.run {
                    when (this) {
                        LikeError.NETWORK -> event.send(Event.NetworkErrorEvent)
                        LikeError.UNKNOWN -> event.send(Event.ShowError(messageRes = R.string.error_generic))
                    }
                }
        }

    }

    fun unlikeUser(user: User, trigger: Trigger) {

        viewModelScope.launch {

            useCases.unlikeUser.execute(user.id, trigger)
                .error?.run {
                    when (this) {
                        UnlikeError.NETWORK -> event.send(Event.NetworkErrorEvent)
                        UnlikeError.UNKNOWN -> event.send(Event.ShowError(messageRes = R.string.error_unknown))
                    }
                }
        }

    }

    fun navigateToPremium(profileId: String? = null, trigger: Trigger) {

        viewModelScope.launch {
            // Only the first config emission is read, and its data may be null. The PremiumNav it
            // yields picks the event, and Promotion does not carry profileId.
            AppConfig.navigateToPremium(useCases.appConfig.observe().first()?.data, trigger)
                .also { flow ->
                    event.send(
                        when (flow) {
                            AppConfig.Companion.PremiumNav.PROMOTION -> Event.Promotion(trigger)
                            AppConfig.Companion.PremiumNav.OLD -> Event.NavigateOld(profileId, trigger)
                            AppConfig.Companion.PremiumNav.NEW -> Event.NavigateNew(profileId, trigger)
                        }
                    )

                }
        }
    }

    init {
        viewModelScope.launch {
            useCases.users.observe().collect { onResponse ->
                _uiState.update { it.copy(users = onResponse.users, isLoading = onResponse.loadingState) }
            }
        }

        viewModelScope.launch {
            useCases.currentUser.observe().collect { response ->
                // Without a user the level counts as 10: no banner, names shown
                val premiumLevel = response.data?.premiumLevel ?: 10
                _uiState.update {
                    it.copy(
                        showPremiumBanner = premiumLevel < 10,
                        showUserNames = premiumLevel >= 5
                    )
                }
            }
        }

        viewModelScope.launch {
            useCases.appConfig.observe().collect { response ->
                response.data?.let { config ->
                    _uiState.update {
                        it.copy(
                            showOnlineIndicator = config.isFeatureActive("online_status")
                        )
                    }
                }
            }
        }
    }
}
