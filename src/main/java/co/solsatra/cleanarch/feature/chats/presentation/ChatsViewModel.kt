package co.solsatra.cleanarch.feature.chats.presentation

import analytics.LogEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import badges.UnreadBadgesUseCases
import co.solsatra.endpoint.objects.UnreadBadges
import eventbus.EventBus
import events.Event
import fetch.FetchPolicy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tabs.ChatsTab
import users.FetchFavoriteUsersUseCase
import users.FetchKnownUsersUseCase

class ChatsViewModel(
    private val unreadBadgesUseCases: UnreadBadgesUseCases,
    private val logEvent: LogEvent,
    private val fetchFavoriteUsersUseCase: FetchFavoriteUsersUseCase,
    private val fetchKnownUsersUseCase: FetchKnownUsersUseCase,
) : ViewModel() {
    /**
     * Null until the first badge emission arrives from the observer started in init.
     */
    data class UiState(
        val unreadBadges: UnreadBadges? = null,
    )

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled in onCleared, so each badge
            // emission replaces the stored value.
            unreadBadgesUseCases.observeUnreadBadges().execute().collect { badges ->
                mutableUiState.update { it.copy(unreadBadges = badges) }
            }
        }

        viewModelScope.launch {
            // The two fetches run in sequence inside one coroutine, so known users are fetched
            // only after favorites finish; a failure thrown by the first skips the second.
            fetchFavoriteUsersUseCase.execute(FetchPolicy.Default)
            fetchKnownUsersUseCase.execute(FetchPolicy.Default)
        }
    }

    fun trackScreen(screenName: String) {
        logEvent.log(Event.ScreenView(screenName))
    }

    fun refreshBadges() {
        viewModelScope.launch { unreadBadgesUseCases.refreshUnreadBadges().execute() }
    }

    fun selectTab(tab: ChatsTab) {
        viewModelScope.launch {
            // Posted from a coroutine because EventBus.post is called here inside launch, never
            // directly on the caller.
            EventBus.post(EventBus.Event.SelectChatsTab(tab))
        }
    }

    fun trackEvent(event: Event) {
        logEvent.log(event)
    }
}
