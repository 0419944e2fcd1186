/*
 * Holds the state of a user search and discovery screen and turns screen actions into use-case
 * calls. Two coroutines started at construction keep the user list, loading type and app config in
 * uiState in step with their use cases, while searchUsers writes only the error field. One-shot
 * outcomes, such as opening a liked user's profile or a failed like or unlike, go through a
 * channel exposed as events rather than into the state. Every action runs in viewModelScope, so
 * work still running is cancelled when the ViewModel is cleared.
 */
package co.solsatra.cleanarch.feature.searchDiscoverUsers.presentation

import usecases.DiscoverUseCases
import likes.LikesRequest
import state.LoadingState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Impression
import co.solsatra.endpoint.objects.User
import analytics.AnalyticsEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** [ViewModel] for the Search / Discover screen. */
class SearchDiscoverUsersViewModel(
    private val useCases: DiscoverUseCases,
) : ViewModel() {

    // -----
    // Event
    // ----

    sealed class ViewModelEvent {
        class OpenUserProfileEvent(val user: User) : ViewModelEvent()
        data object UserLikedErrorEvent : ViewModelEvent()
        data object UserUnlikedErrorEvent : ViewModelEvent()
    }

    // -----
    // UIState
    // ----
    data class UiState(
        val users: List<User>? = null,
        val error: EndpointError? = null,
        val isLoadingType: LoadingState? = null,
        val appConfig: AppConfig? = null,
    )

    // -----
    // Variables
    // ----

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * A rendezvous channel: send suspends until a collector receives, and receiveAsFlow hands each
     * event to just one collector, so events are not replayed to later collectors.
     */
    private val _events = Channel<ViewModelEvent>()
    val events: kotlinx.coroutines.flow.Flow<ViewModelEvent> = _events.receiveAsFlow()

    /**
     * Set before the search coroutine starts, so retryLastSearch repeats the newest query even
     * while that search is still running; while null, retry does nothing.
     */
    private var lastQuery: String? = null

    // ----
    // Observers
    // ----
    init {
        // Observe users continuously
        viewModelScope.launch {
            useCases.usersUseCase().observe().collect { usersData ->
                _uiState.update {
                    // update applies copy atomically, so this collector and the config collector
                    // each change only their own fields without overwriting the other's.
                    it.copy(
                        users = usersData.users,
                        isLoadingType = usersData.loadingType
                    )
                }
            }
        }

        // Observe app config continuously
        viewModelScope.launch {
            useCases.configUseCase().observe().collect { config ->
                _uiState.update {
                    it.copy(appConfig = config.config)
                }
            }
        }
    }

    // ----
    // Functions
    // ----

    fun setFiltersVisible(visible: Boolean) {
        useCases.filtersUseCase().setVisible(visible)
    }

    fun refresh() {
        viewModelScope.launch {
            useCases.refreshUseCase()()
        }
    }

    fun retryLastSearch() {
        // Passes null for likesRequest, so the retry drops whatever request the original search
        // used.
        lastQuery?.let { searchUsers(it, null) }
    }

    fun searchUsers(query: String, likesRequest: LikesRequest?) {
        lastQuery = query
        viewModelScope.launch {
            val result = useCases.searchUsersUseCase()(query, likesRequest)
            result?.error?.let { error ->
                error.onRetry = { searchUsers(query, likesRequest) }
            }
            _uiState.update {
                // A null result, or one with no error, clears any earlier error.
                it.copy(error = result?.error)
            }
        }
    }

    fun likeUser(user: User, trigger: Trigger) {
        viewModelScope.launch {
            val result = useCases.likeUserUseCase()(user.id, trigger)
            result.user?.let { likedUser ->
                if (useCases.permissionUseCase().canLikeUsers()) {
                    _events.send(ViewModelEvent.OpenUserProfileEvent(likedUser))
                }
            }
            if (result.error != null) {
                _events.send(ViewModelEvent.UserLikedErrorEvent)
            }
        }
    }

    fun unlikeUser(user: User, trigger: Trigger) {
        viewModelScope.launch {
            val result = useCases.unlikeUseCase()(user.id, trigger)
            if (result.error != null) {
                _events.send(ViewModelEvent.UserUnlikedErrorEvent)
            }
        }
    }

    fun logImpressions(impressions: List<Impression>) {
        viewModelScope.launch {
            // Impressions are tracked one after another in a single coroutine, in list order; an
            // empty list tracks nothing.
            for (impression in impressions) {
                useCases.analyticsUseCase().track(
                    AnalyticsEvent.ImpressionEvent(impression)
                )
            }
        }
    }

    fun logProfileView(userId: Long, position: Int, viewKey: ViewKey) {
        viewModelScope.launch {
            useCases.impressionUseCase()(userId, position, viewKey)
        }
    }

    fun logLocationImpression(
        userId: Long,
        position: Int,
        lat: Double,
        lng: Double,
        distance: Double,
        deviceDistance: Double,
        viewKey: ViewKey,
    ) {
        viewModelScope.launch {
            useCases.locationLogger()(userId, position, lat, lng, distance, deviceDistance, viewKey)
        }
    }
}
