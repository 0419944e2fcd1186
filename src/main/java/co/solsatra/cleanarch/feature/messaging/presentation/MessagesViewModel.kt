/*
 * Drives a chat screen that is opened either for a known conversation or for a user. Init resolves
 * the conversation through the matching mode, starts one collector on the messages flow that feeds
 * UiState, and then either checks for new messages or loads the first page. Screen data goes out
 * through the StateFlow, and one-off signals such as errors and navigation go through a Channel.
 * toggleLoad starts a polling loop that calls checkNewMessages until close cancels it. Sending,
 * reporting, activation and verification each launch a coroutine that maps the use case's error
 * enum to a UiEvent.
 */
package co.solsatra.cleanarch.feature.messaging.presentation

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.Conversation
import co.solsatra.endpoint.objects.Message
import co.solsatra.endpoint.objects.Picture
import co.solsatra.endpoint.objects.UploadUrl
import co.solsatra.endpoint.objects.User
import api.ApiResponse
import errors.ActivateConversationError
import errors.ConversationError
import errors.DeactivateConversationError
import errors.ErrorAction
import errors.ReportMessageError
import errors.ReportUserError
import errors.SendMessageError
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import messages.UseCases
import model.EmailVerificationError
import network.LoadingState
import repository.AppRepository
import ui.ErrorState
import ui.toErrorState
import w7.UiText
import x8.PageRequest
import y2.AnalyticsTracker

/**
 * mode decides whether init calls loadConversation or loadUser, and which lookup selectPicture
 * repeats; every coroutine here runs in viewModelScope and ends when the ViewModel is cleared.
 */
class MessagesViewModel(
    val mode: Mode,
    private val useCases: UseCases,
    private val appRepository: AppRepository,
    private val amplitude: AnalyticsTracker
) : ViewModel() {

    /**
     * All writes use update { copy(...) }, which applies each change atomically, so concurrent
     * coroutines changing different fields do not overwrite each other.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * A default Channel is rendezvous, so send suspends until the screen collects the event;
     * receiveAsFlow hands each event to exactly one collector.
     */
    private val _eventFlow = Channel<UiEvent>()
    val eventFlow = _eventFlow.receiveAsFlow()

    /**
     * This is cached after the first successful fetch, and fetchUploadUrl skips the network call
     * while it is set.
     */
    private var uploadUrl: UploadUrl? = null
    private var isObservingMessages = false
    /**
     * observeMessages sets this, and loadConversation and loadUser read it right after calling
     * that method, so the call order there matters.
     */
    private var conversationId = 0L
    private var isConversationLoading = false
    /**
     * This is lateinit because polling starts only when toggleLoad is called; close checks
     * isInitialized before cancelling.
     */
    private lateinit var newMessagesJob: Job

    /**
     * This is created once and shared by both error mappings; invoking it only emits
     * NavigateBackEvent, and the screen does the actual navigation.
     */
    private val backAction by lazy {
        ErrorAction(UiText.StringResource(R.string.action_back)) {
            viewModelScope.launch {
                _eventFlow.send(UiEvent.NavigateBackEvent)
            }
        }
    }

    init {
        viewModelScope.launch {
            // This collector lives as long as the ViewModel; currentUser supplies the email for
            // the email-not-verified and verification-success events.
            useCases.settings().flow().collect { response ->
                _uiState.update { it.copy(currentUser = response.data) }
            }
        }
        viewModelScope.launch {
            useCases.config().flow().collect { response ->
                _uiState.update { it.copy(appConfig = response.data) }
            }
        }
        _uiState.update { it.copy(isReportMessageEnabled = true) }
        // Runs last in init, after the two collectors have been launched, so the user and config
        // usually arrive while the conversation is loading.
        when (val mode = mode) {
            is Mode.Conversation -> loadConversation(mode.id)
            is Mode.User -> loadUser(mode.id)
        }
    }

    /**
     * If the fetch fails, the cache stays null, which makes uploadPicture return null and ends
     * sendMessage without sending.
     */
    private suspend fun fetchUploadUrl() {
        if(uploadUrl != null)
            return

        val response =  useCases.uploadUrl().fetch()
        response.data?.let {
            uploadUrl = it
        }
        response.error?.let { _ ->
            _eventFlow.send(UiEvent.UnknownErrorEvent)
        }
    }

    /**
     * Looks up the conversation by the matching id and publishes either the conversation or an
     * error state with an action button. On success it starts observing messages, then reads one
     * snapshot of the messages flow to decide between an incremental refresh and a full first-page
     * load.
     */
    private fun loadConversation(id:Long) {
        viewModelScope.launch {
            val response =  useCases.conversationByMatching().fetch(id)
            // A missing conversation or removed user offers Back, network and unknown failures
            // offer Retry, and any other ConversationError shows the error without an action.
            val errorState = response.error?.let { error ->
                error.toErrorState(
                    when(error) {
                        ConversationError.DOES_NOT_EXIST,
                        ConversationError.USER_HAS_BEEN_REMOVED -> backAction
                        ConversationError.UNKNOWN,
                        ConversationError.NETWORK -> retryMatchingAction(id)
                        else -> null
                    }
                )
            }
            _uiState.update {
                it.copy(
                    conversation = response.data,
                    isLoading = if (errorState != null) null else LoadingState.Loading,
                    error = errorState,
                    isChatDisabled = response.data?.isChatDisabled ?: false
                )
            }
            response.data?.let {
                // This must run before the fetch below, because it is what assigns conversationId.
                observeMessages(it.id)
                val messages = useCases.messages().fetch(conversationId).first()
                // For example, if stored messages exist, only newer ones are requested; if the
                // snapshot is empty or null, the first page is fetched instead.
                if (!messages.data.isNullOrEmpty()) {
                    checkNewMessages()
                } else {
                    loadMessages()
                }
            }
        }
    }

    /**
     * Works the same way as loadConversation but resolves the conversation from a user id. It also
     * treats premium-required as a separate outcome that sends an event.
     */
    private fun loadUser(id: Long) {
        viewModelScope.launch {
            val response = useCases.conversationByUser().fetch(id)
            val errorState = response.error?.let { error ->
                error.toErrorState(
                    when(error) {
                        ConversationError.DOES_NOT_EXIST,
                        ConversationError.USER_HAS_BEEN_REMOVED,
                        ConversationError.CHAT_NOT_ALLOWED,
                        ConversationError.USER_BLOCKS_OR_IS_BLOCKED -> backAction
                        ConversationError.NETWORK,
                        ConversationError.UNKNOWN -> retryUserAction(id)
                        // Premium-required still yields an error state, but it has no button;
                        // navigation is left to the event below.
                        ConversationError.PREMIUM_REQUIRED -> null
                    }
                )
            }
            if (response.error == ConversationError.PREMIUM_REQUIRED) {
                // Because send suspends until the event is collected, the state update below waits
                // for the screen to receive this event.
                _eventFlow.send(UiEvent.ErrorPremiumRequiredEvent)
            }
            _uiState.update {
                it.copy(
                    conversation = response.data,
                    isLoading = if (errorState != null) null else LoadingState.Loading,
                    error = errorState,
                    isChatDisabled = response.data?.isChatDisabled ?: false
                )
            }
            response.data?.let {
                observeMessages(it.id)
                val messages = useCases.messages().fetch(conversationId).first()
                if (!messages.data.isNullOrEmpty()) {
                    checkNewMessages()
                } else {
                    loadMessages()
                }
            }
        }
    }

    /**
     * Returns without doing anything until a conversation has been resolved. This method never
     * writes _uiState; fetched messages reach the screen only through the collector started in
     * observeMessages.
     */
    fun loadMessages(page: PageRequest? = null) {
        val conversation = uiState.value.conversation ?: return
        viewModelScope.launch {
            val response = useCases.messageList().fetch(conversation, page)
            // The unread counter is refreshed only when the page request returned data; a null
            // response or an error leaves it untouched.
            if (response?.data != null) {
                useCases.unreadCount().refresh()
            }
        }
    }

    /**
     * Runs from loadConversation or loadUser and from every polling tick. Failures are only logged
     * under TAG and never shown to the user.
     */
    private fun checkNewMessages() {
        // Skips the request while a previous one is still running
        if (isConversationLoading) return
        val conversation = uiState.value.conversation ?: return
        viewModelScope.launch {
            // The flag is set inside the coroutine and cleared after fetch returns, so calls that
            // arrive during the request return at the guard above.
            isConversationLoading = true
            val response = useCases.newMessages().fetch(conversation)
            response.error?.let {
                Log.e(TAG, it.toString())
            }
            isConversationLoading = false
        }
    }

    /**
     * The retry reruns the whole loadConversation path, including the messages snapshot check; the
     * extra launch only wraps a call that launches its own coroutine.
     */
    private fun retryMatchingAction(matchingId: Long): ErrorAction {
        return ErrorAction(UiText.StringResource(R.string.action_try_again)) {
            viewModelScope.launch {
                loadConversation(matchingId)
            }
        }
    }

    private fun retryUserAction(userId: Long): ErrorAction {
        return ErrorAction(UiText.StringResource(R.string.action_try_again)) {
            viewModelScope.launch {
                loadUser(userId)
            }
        }
    }

    /**
     * Every call updates conversationId, but only the first call starts a collector, so later
     * calls keep the subscription for the first id. Each emission that carries data replaces the
     * message list and clears isLoading.
     */
    private fun observeMessages(conversationId: Long) {
        this.conversationId = conversationId
        if (!isObservingMessages) {
            isObservingMessages = true
            viewModelScope.launch {
                useCases.messages().fetch(conversationId).collect { state ->
                    state.data?.let { messages ->
                        _uiState.update { it.copy(messages = messages, isLoading = null) }
                    }
                }
            }
        }
    }

    /**
     * Returns null without a request when no upload URL is cached. An error response sends
     * UnknownErrorEvent and is still returned, and the caller then finds no data.
     */
    private suspend fun uploadPicture(bitmap: Bitmap): ApiResponse<Picture>? {
        val url = uploadUrl
        val response = if (url == null) null else useCases.uploadPicture().upload(bitmap, url)
        if (response?.error != null) {
            _eventFlow.send(UiEvent.UnknownErrorEvent)
        }
        return response
    }

    /**
     * isLoading is null when nothing is loading; message holds the text in the input field, which
     * sendTextMessage clears and may restore.
     */
    data class UiState(
        val conversation: Conversation? = null,
        val messages: List<Message> = emptyList(),
        val isLoading: LoadingState? = LoadingState.Loading,
        val isSendingMessage: Boolean = false,
        val isUploadingPicture: Boolean = false,
        val error: ErrorState? = null,
        val currentUser: User? = null,
        val appConfig: AppConfig? = null,
        val message: String = "",
        val isChatDisabled: Boolean = false,
        val isReportMessageEnabled: Boolean = false,
    )

    /**
     * A response can carry data, an error, or both; each part is handled on its own, so both
     * events could be sent.
     */
    fun report(message: Message, reason: String) {
        viewModelScope.launch {
            val response = useCases.report().reportMessage(message, reason)
            response.data?.let {
                _eventFlow.send(UiEvent.ReportMessageSuccessEvent)
            }
            response.error?.let {
                when(it) {
                    ReportMessageError.NETWORK -> {
                        _eventFlow.send(UiEvent.NetworkErrorEvent)
                    }
                    ReportMessageError.UNKNOWN -> {
                        _eventFlow.send(UiEvent.ReportMessageErrorEvent)
                    }
                }
            }
        }
    }

    /**
     * Reports the user by id with the trigger that led to the report; result handling matches
     * report except for the event types.
     */
    fun reportUser(user: User, trigger: Trigger, reason: String) {
        viewModelScope.launch {
            val response = useCases.reportUser().reportUser(user.id, reason, trigger)
            response.data?.let {
                _eventFlow.send(UiEvent.ReportUserSuccessEvent)
            }
            response.error?.let {
                when(it) {
                    ReportUserError.NETWORK -> {
                        _eventFlow.send(UiEvent.NetworkErrorEvent)
                    }
                    ReportUserError.UNKNOWN -> {
                        _eventFlow.send(UiEvent.ReportUserErrorEvent)
                    }
                }
            }
        }
    }

    /**
     * Clears the input before sending and puts the text back only on failure. For example, if the
     * user sends "hi" and types "x" while it is sending, a failure sets the input back to "hi",
     * while success keeps "x".
     */
    fun sendTextMessage() {
        val conversation = uiState.value.conversation ?: return
        viewModelScope.launch {
            val text = uiState.value.message
            // Text put back into the input when sending fails
            var restoredMessage: String? = null
            _uiState.update { it.copy(isSendingMessage = true, message = "") }
            val response = useCases.sendMessage().send(conversation, text)
            response.error?.let { error ->
                when(error) {
                    SendMessageError.Local.USER_OR_MATCHING_REQUIRED -> _eventFlow.send(UiEvent.UnknownErrorEvent)
                    SendMessageError.Remote.FORBIDDEN -> _eventFlow.send(UiEvent.UnknownErrorEvent)
                    SendMessageError.Remote.EMAIL_NOT_VERIFIED -> {
                        val email = uiState.value.currentUser?.email ?: ""
                        _eventFlow.send(UiEvent.SendMessageErrorEmailNotVerifiedEvent(email))
                    }
                    SendMessageError.Remote.CHAT_NOT_ALLOWED -> _eventFlow.send(UiEvent.SendMessageErrorChatDeactivatedEvent)
                    SendMessageError.Remote.PICTURES_NOT_ALLOWED -> _eventFlow.send(UiEvent.UnknownErrorEvent)
                    SendMessageError.Remote.FORBIDDEN_WORDING -> _eventFlow.send(UiEvent.SendMessageErrorForbiddenWordingEvent)
                    SendMessageError.Remote.REGISTRATION_NOT_COMPLETE -> _eventFlow.send(UiEvent.SendMessageErrorProfileNotCompleteEvent)
                    SendMessageError.Remote.USER_NOT_IN_CONVERSATION -> _eventFlow.send(UiEvent.SendMessageErrorUserNotInConversationEvent)
                    SendMessageError.Remote.NETWORK -> _eventFlow.send(UiEvent.NetworkErrorEvent)
                    SendMessageError.Remote.UNKNOWN -> _eventFlow.send(UiEvent.UnknownErrorEvent)
                    SendMessageError.Remote.USER_DOES_NOT_EXIST -> _eventFlow.send(UiEvent.SendMessageErrorUserDoesNotExistEvent)
                }
                restoredMessage = text
            }
            // restoredMessage is non-null only in the error branch; otherwise it.message keeps
            // whatever was typed during the send.
            _uiState.update { it.copy(isSendingMessage = false, message = restoredMessage ?: it.message) }
        }
    }

    /**
     * Runs the steps in order: get the upload URL, upload the bitmap, then send the uploaded
     * picture to the conversation. Each stage toggles its own progress flag. It stops silently if
     * the upload gave no picture or no conversation is loaded; the error events for those cases
     * were already sent by the helpers.
     */
    fun sendMessage(bitmap: Bitmap) {
        viewModelScope.launch {
            _uiState.update { it.copy(isUploadingPicture = true) }
            fetchUploadUrl()
            val response = uploadPicture(bitmap)
            _uiState.update { it.copy(isUploadingPicture = false) }
            val picture = response?.data ?: return@launch
            val conversation = uiState.value.conversation ?: return@launch
            _uiState.update { it.copy(isSendingMessage = true) }
            val result = useCases.sendPicture().send(conversation, picture)
            _uiState.update { it.copy(isSendingMessage = false) }
            result.error?.let { error ->
                when(error) {
                    SendMessageError.Local.USER_OR_MATCHING_REQUIRED -> _eventFlow.send(UiEvent.UnknownErrorEvent)
                    SendMessageError.Remote.FORBIDDEN -> _eventFlow.send(UiEvent.UnknownErrorEvent)
                    SendMessageError.Remote.EMAIL_NOT_VERIFIED -> {
                        val email = uiState.value.currentUser?.email ?: ""
                        _eventFlow.send(UiEvent.SendMessageErrorEmailNotVerifiedEvent(email))
                    }
                    SendMessageError.Remote.CHAT_NOT_ALLOWED -> _eventFlow.send(UiEvent.SendMessageErrorChatDeactivatedEvent)
                    SendMessageError.Remote.PICTURES_NOT_ALLOWED -> _eventFlow.send(UiEvent.UnknownErrorEvent)
                    SendMessageError.Remote.FORBIDDEN_WORDING -> _eventFlow.send(UiEvent.SendMessageErrorForbiddenWordingEvent)
                    SendMessageError.Remote.REGISTRATION_NOT_COMPLETE -> _eventFlow.send(UiEvent.SendMessageErrorProfileNotCompleteEvent)
                    SendMessageError.Remote.USER_NOT_IN_CONVERSATION -> _eventFlow.send(UiEvent.SendMessageErrorUserNotInConversationEvent)
                    SendMessageError.Remote.NETWORK -> _eventFlow.send(UiEvent.NetworkErrorEvent)
                    SendMessageError.Remote.UNKNOWN -> _eventFlow.send(UiEvent.UnknownErrorEvent)
                    SendMessageError.Remote.USER_DOES_NOT_EXIST -> _eventFlow.send(UiEvent.SendMessageErrorUserDoesNotExistEvent)
                }
            }
        }
    }

    fun setMessage(message: String) {
        _uiState.update { it.copy(message = message) }
    }

    /**
     * Cancels only the job that toggleLoad stored most recently.
     */
    fun close() {
        if (::newMessagesJob.isInitialized) {
            newMessagesJob.cancel()
        }
    }

    /**
     * Each call launches a new loop and replaces the stored job, and the first check happens only
     * after the first full delay.
     */
    fun toggleLoad() {
        // Polls for new messages every 5 seconds
        newMessagesJob = viewModelScope.launch {
            while (isActive) {
                delay(5000)
                // A tick that lands while a request is still running is dropped by the
                // isConversationLoading guard.
                checkNewMessages()
            }
        }
        newMessagesJob.start()
    }

    /**
     * On success the conversation in state is replaced with the server's updated copy, which keeps
     * flags such as picture permission current.
     */
    fun onConversation(conversation: Conversation) {
        viewModelScope.launch {
            val response = useCases.activateConversation().execute(conversation.id)
            response.data?.let { updated ->
                _uiState.update { it.copy(conversation = updated) }
            }
            response.error?.let {
                when(it) {
                    ActivateConversationError.NETWORK -> {
                        _eventFlow.send(UiEvent.NetworkErrorEvent)
                    }
                    ActivateConversationError.UNKNOWN -> {
                        _eventFlow.send(UiEvent.UnknownErrorEvent)
                    }
                }
            }
        }
    }

    /**
     * Mirrors onConversation with the deactivate use case; isChatDisabled in state is not
     * recomputed here.
     */
    fun deactivateConversation(conversation: Conversation) {
        viewModelScope.launch {
            val response = useCases.deactivateConversation().execute(conversation.id)
            response.data?.let { updated ->
                _uiState.update { it.copy(conversation = updated) }
            }
            response.error?.let {
                when(it) {
                    DeactivateConversationError.NETWORK -> {
                        _eventFlow.send(UiEvent.NetworkErrorEvent)
                    }
                    DeactivateConversationError.UNKNOWN -> {
                        _eventFlow.send(UiEvent.UnknownErrorEvent)
                    }
                }
            }
        }
    }

    /**
     * Takes a single value from the config flow; if the flow completes empty, config is null.
     * AppConfig.navigateToPremium then chooses among the three premium routes, and value is passed
     * only to the two premium events.
     */
    fun navigate(trigger: Trigger, value: String? = null) {
        viewModelScope.launch {
            val config =  useCases.config().flow().firstOrNull()
            val event = when(AppConfig.navigateToPremium(config?.data, trigger)) {
                AppConfig.Companion.PremiumNav.PROMOTION -> UiEvent.NavigateToPromotionEvent(trigger)
                AppConfig.Companion.PremiumNav.OLD -> UiEvent.NavigateToPremiumEvent(trigger, value)
                AppConfig.Companion.PremiumNav.NEW -> UiEvent.NavigateToNewPremiumEvent(trigger, value)
            }
            _eventFlow.send(event)
        }
    }

    /**
     * Uses the repository directly instead of a use case; the success event carries the current
     * user's email when one has been loaded.
     */
    fun sendVerification() {
        viewModelScope.launch {
            val response = appRepository.sendVerificationEmail()
            if (response.data != null) {
                val email = _uiState.value.currentUser?.email ?: ""
                _eventFlow.send(UiEvent.SendVerificationEmailSuccessEvent(email))
            }
            response.error?.let {
                when(it) {
                    EmailVerificationError.NETWORK -> {
                        _eventFlow.send(UiEvent.NetworkErrorEvent)
                    }
                    EmailVerificationError.UNKNOWN -> {
                        _eventFlow.send(UiEvent.UnknownErrorEvent)
                    }
                }
            }
        }
    }

    /**
     * Emits PictureAllowed(true) at once when the loaded conversation already allows pictures. If
     * the lookup fails, no event is sent, so the screen receives no answer.
     */
    fun selectPicture() {
        viewModelScope.launch {
            val conversation = _uiState.value.conversation
            if(conversation != null && conversation.isPictureAllowed) {
                _eventFlow.send(UiEvent.PictureAllowed(true))
                return@launch
            }
            // Reloads the conversation to get the current picture permission
            val response = when (mode) {
                is Mode.Conversation -> useCases.conversationByMatching().fetch(mode.id)
                is Mode.User -> useCases.conversationByUser().fetch(mode.id)
            }
            response.data?.let {
                _eventFlow.send(UiEvent.PictureAllowed(it.isPictureAllowed))
            }
        }
    }

    /**
     * One-off signals for the screen. The data object and data class entries compare by value,
     * while plain classes such as PictureAllowed compare by identity.
     */
    sealed class UiEvent {
        data object ErrorPremiumRequiredEvent: UiEvent()
        data object NavigateBackEvent: UiEvent()
        class NavigateToNewPremiumEvent(val trigger: Trigger, val value: String?) : UiEvent()
        class NavigateToPremiumEvent(val trigger: Trigger, val value: String?) : UiEvent()
        class NavigateToPromotionEvent(val trigger: Trigger) : UiEvent()

        data object UnknownErrorEvent : UiEvent()
        data object NetworkErrorEvent : UiEvent()
        data object ReportMessageErrorEvent : UiEvent()
        data object ReportMessageSuccessEvent : UiEvent()
        data object ReportUserErrorEvent : UiEvent()
        data object ReportUserSuccessEvent : UiEvent()
        data object SendMessageErrorUserDoesNotExistEvent: UiEvent()
        data object SendMessageErrorUserNotInConversationEvent: UiEvent()
        data object SendMessageErrorChatDeactivatedEvent: UiEvent()
        class SendMessageErrorEmailNotVerifiedEvent(val email: String) : UiEvent()
        data object SendMessageErrorProfileNotCompleteEvent: UiEvent()
        data object SendMessageErrorForbiddenWordingEvent: UiEvent()
        data class SendVerificationEmailSuccessEvent(val email: String) : UiEvent()

        class PictureAllowed(val allowed: Boolean) : UiEvent()
    }

    /**
     * Chooses how the conversation is found: Conversation uses the matching lookup and User uses
     * the user lookup, both in init and in selectPicture.
     */
    sealed class Mode {
        class Conversation(val id: Long) : Mode()
        class User(val id: Long) : Mode()
    }

    companion object {
        /**
         * This is used as the Log tag for errors from checkNewMessages.
         */
        val TAG: String = MessagesViewModel::class.java.simpleName
    }
}
