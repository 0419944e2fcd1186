/*
 * Backs an email-verification reminder screen. It merges the observed current user and app config
 * into one UiState, and sends one-shot Events through a channel. A Timer asks for a fresh user
 * every 5 seconds. When the observed user turns up verified, the success event fires; verifyEmail
 * can reach the same outcome directly. Both paths share the isVerifying flag, so the success event
 * and badge fetch happen once per instance. The timer lives until onCleared cancels it.
 */
package co.solsatra.cleanarch.feature.emailVerification.presentation

import model.EmailVerificationError
import model.VerificationError
import usecase.FetchCurrentUserUseCase
import usecase.GetAppConfigUseCase
import usecase.GetCurrentUserUseCase
import verification.VerifyEmailUseCase
import badges.FetchUnreadBadgesUseCase
import repository.AppRepository

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VerifyEmailReminderViewModel @Inject constructor(
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val fetchCurrentUserUseCase: FetchCurrentUserUseCase,
    private val getAppConfigUseCase: GetAppConfigUseCase,
    private val verifyEmailUseCase: VerifyEmailUseCase,
    private val fetchUnreadBadgesUseCase: FetchUnreadBadgesUseCase,
    private val appRepository: AppRepository
) : ViewModel() {
    /**
     * isSkippable starts false until the config flow emits, and userEmail stays null until a user
     * with data arrives.
     */
    data class UiState(
        val isLoading: Boolean = false,
        val userEmail: String? = null,
        val isSkippable: Boolean = false
    )

    sealed class Event {
        data object NetworkErrorEvent : Event()
        /**
         * Plain classes rather than data classes, so two events with equal values are not equal.
         */
        class UserEmailEvent(val email: String) : Event()
        data object UnknownErrorEvent : Event()
        class VerificationResultEvent(val success: Boolean) : Event()
        data object VerifyEmailSuccessEvent : Event()
    }

    /**
     * Null until startPolling runs in init, and set back to null in onCleared.
     */
    private var timer: Timer? = null

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState =
        mutableUiState.asStateFlow()

    /**
     * A rendezvous channel, so send suspends until a collector takes the event, and receiveAsFlow
     * gives each event to a single collector.
     */
    private val eventChannel = Channel<Event>()
    val eventFlow: Flow<Event> = eventChannel.receiveAsFlow()

    /**
     * Never reset, so once either path sets it, later verified users or successful responses send
     * no further success event.
     */
    private var isVerifying = false

    init {
        viewModelScope.launch {
            getCurrentUserUseCase()
                .collect { userResponse ->
                    val user = userResponse.data ?: return@collect
                    mutableUiState.update { it.copy(userEmail = user.email) }

                    if (user.isEmailVerified && !isVerifying) {
                        isVerifying = true
                        eventChannel.send(Event.VerifyEmailSuccessEvent)

                        fetchUnreadBadgesUseCase()
                    }
                }
        }

        viewModelScope.launch {
            getAppConfigUseCase().collect { response ->
                val config = response.data

                // Missing config counts as skippable, so null data yields isSkippable = true.
                val isSkippable =
                    config?.isEmailVerificationSkippable
                        ?: true

                mutableUiState
                    .update {
                        it.copy(isSkippable = isSkippable)
                    }
            }
        }

        startPolling()
    }

    // Refreshes the current user every 5 seconds.
    private fun startPolling() {
        timer = Timer().apply {
            // The first run comes after 5000 ms, then every 5000 ms on the Timer's own thread.
            // refreshCurrentUser hands the work to viewModelScope rather than fetching on that
            // thread.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    refreshCurrentUser()
                }
            }, 5000, 5000)
        }
    }

    fun refreshCurrentUser() {
        viewModelScope.launch {
            // The result is not used here; the screen reacts only to what the init collectors
            // observe.
            fetchCurrentUserUseCase()
        }
    }

    fun resendVerificationEmail() {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }

            val response = appRepository.sendVerificationEmail()

            // Loading is cleared before any event is sent, because a send can suspend until the
            // screen collects it.
            mutableUiState.update { it.copy(isLoading = false) }

            if (response.data != null) {
                // Reads the email already in the state, so nothing is sent while it is still null.
                uiState.value.userEmail?.let { email ->
                    eventChannel.send(Event.UserEmailEvent(email))
                }
            }

            // Checked separately from data, so a response carrying both sends both events.
            when (val error = response.error) {
                EmailVerificationError.NETWORK -> eventChannel.send(Event.NetworkErrorEvent)
                EmailVerificationError.UNKNOWN -> eventChannel.send(Event.UnknownErrorEvent)
                null -> Unit
            }
        }
    }

    fun verifyEmail(verificationToken: String) {
        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }

            val response = verifyEmailUseCase(verificationToken)

            mutableUiState.update { it.copy(isLoading = false) }


            if (response.data != null) {
                // Skips the success event if the user flow in init already sent it.
                if (!isVerifying) {
                    isVerifying = true
                    eventChannel.send(Event.VerifyEmailSuccessEvent)
                    fetchUnreadBadgesUseCase()
                }
            }

            when (val error = response.error) {
                VerificationError.NETWORK -> eventChannel.send(Event.NetworkErrorEvent)
                VerificationError.SESSION_TOKEN_DOES_NOT_MATCH -> eventChannel.send(Event.VerificationResultEvent(false))
                VerificationError.UNKNOWN -> eventChannel.send(Event.UnknownErrorEvent)
                null -> Unit
            }
        }
    }

    override fun onCleared() {
        // Cancelling stops future timer runs.
        timer?.cancel()
        timer = null
        super.onCleared()
    }

    companion object {
        private val TAG = VerifyEmailReminderViewModel::class.java.simpleName
    }
}
