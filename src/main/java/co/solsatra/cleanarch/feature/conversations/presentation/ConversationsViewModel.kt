/*
 * Backs the conversations screen by merging three use-case streams (conversations, current user,
 * app config) into one immutable UiState that the screen observes. Changes to that state go
 * through MutableStateFlow.update, which applies each copy atomically. One-off outcomes, such as
 * errors or where to go for premium, travel through a Channel instead, so they are delivered once
 * and not replayed. Every action launches in viewModelScope, so pending work is cancelled when the
 * ViewModel is cleared.
 */
package co.solsatra.cleanarch.feature.conversations.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.Conversation
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import likes.LikesRequest
import responses.LoadingState
import results.AccessErrorKind
import results.ReportErrorKind
import usecases.ConversationUseCases

class ConversationsViewModel(
    private val useCases: ConversationUseCases
) : ViewModel() {

    private val _uiState = MutableStateFlow(UiState())

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * A default Channel is rendezvous: send suspends the launching coroutine until a collector
     * receives. receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<UiEvent>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Each stream gets its own coroutine, so a stream that never completes cannot block collection
     * of the others.
     */
    init {
        viewModelScope.launch {
            useCases.conversations().asFlow().collect { usersPage ->
                _uiState.update {
                    it.copy(
                        conversations = usersPage.conversations,
                        isLoading = usersPage.loadingState
                    )
                }
            }
        }
        viewModelScope.launch {
            useCases.currentUser().asFlow().collect { response ->
                _uiState.update { it.copy(currentUser = response.data) }
            }
        }
        viewModelScope.launch {
            useCases.appConfig().asFlow().collect { response ->
                // Online status is shown only while the feature is active in the app config
                _uiState.update {
                    // A missing config or null data yields false, so the status stays hidden until
                    // a config arrives.
                    it.copy(showOnlineStatus = response.data?.isFeatureActive("online_status") ?: false)
                }
            }
        }
    }

    fun deleteConversation(conversation: Conversation) {
        viewModelScope.launch {
            // Only a failure produces an event; a successful delete sends nothing.
            val response = useCases.deleteConversation().execute(conversation)
            if (response.error != null) {
                eventChannel.send(UiEvent.DeleteConversationErrorEvent)
            }
        }
    }

    /**
     * A null request is passed straight to the likes use case.
     */
    fun loadConversations(likesRequest: LikesRequest? = null) {
        viewModelScope.launch {
            val response = useCases.likes().execute(likesRequest)
            val error = response?.error
            if (error != null) {
                // The retry always reloads with LikesRequest.Default, whatever request started the
                // failed call.
                error.setOnRetry { loadConversations(LikesRequest.Default) }
            }
            // Writing the value unconditionally also clears an earlier error when this call
            // succeeds or the response is null.
            _uiState.update { it.copy(error = response?.error) }
        }
    }

    fun reloadConversations() {
        viewModelScope.launch {
            useCases.reloadConversations().execute()
        }
    }

    fun checkConversationAccess(conversation: Conversation) {
        viewModelScope.launch {
            val response = useCases.checkAccess().execute(conversation.id)
            // A null error means success, so no event is sent.
            when (response.error) {
                AccessErrorKind.NETWORK -> eventChannel.send(UiEvent.NetworkErrorEvent)
                AccessErrorKind.UNKNOWN -> eventChannel.send(UiEvent.UnknownErrorEvent)
                null -> {}
            }
        }
    }

    fun openPremiumScreen(selectedPackageId: String, trigger: Trigger) {
        viewModelScope.launch {
            // firstOrNull() takes the first item from the Flow and cancels after that
            val response = useCases.appConfig().asFlow().firstOrNull()
            val appConfig = response?.data
            // Each route maps to one event. PROMOTION drops selectedPackageId and passes only the
            // trigger.
            when (AppConfig.navigateToPremium(appConfig, trigger)) {
                AppConfig.Companion.PremiumNav.PROMOTION -> eventChannel.send(UiEvent.PromotionEvent(trigger))
                AppConfig.Companion.PremiumNav.OLD -> eventChannel.send(UiEvent.OldPremiumEvent(selectedPackageId, trigger))
                AppConfig.Companion.PremiumNav.NEW -> eventChannel.send(UiEvent.NewPremiumEvent(selectedPackageId, trigger))
            }
        }
    }

    fun reportConversation(conversation: Conversation) {
        viewModelScope.launch {
            val response = useCases.reportConversation().execute(conversation.id)
            // Mirrors the access check: both share the generic network and unknown events, and
            // null sends nothing.
            when (response.error) {
                ReportErrorKind.NETWORK -> eventChannel.send(UiEvent.NetworkErrorEvent)
                ReportErrorKind.UNKNOWN -> eventChannel.send(UiEvent.UnknownErrorEvent)
                null -> {}
            }
        }
    }

    /**
     * Delivered once through the channel, not kept in state, so rotation or resubscription does
     * not replay them.
     */
    sealed class UiEvent {
        class PromotionEvent(val trigger: Trigger) : UiEvent()
        class OldPremiumEvent(val selectedPackageId: String, val trigger: Trigger) : UiEvent()
        class NewPremiumEvent(val selectedPackageId: String, val trigger: Trigger) : UiEvent()
        data object DeleteConversationErrorEvent : UiEvent()
        data object NetworkErrorEvent : UiEvent()
        data object UnknownErrorEvent : UiEvent()
    }

    /**
     * Null fields mean the matching stream has not emitted yet; error holds the latest likes-call
     * failure.
     */
    data class UiState(
        val conversations: List<Conversation>? = null,
        val currentUser: User? = null,
        val showOnlineStatus: Boolean = false,
        val isLoading: LoadingState? = null,
        val error: EndpointError? = null
    )

    companion object {
        private val TAG = ConversationsViewModel::class.java.simpleName
    }
}
