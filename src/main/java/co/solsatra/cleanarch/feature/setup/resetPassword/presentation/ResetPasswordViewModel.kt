/*
 * Runs the reset-password screen by keeping the typed email and progress flag in a StateFlow and
 * sending the email to ResetPasswordUseCase inside viewModelScope. One-off outcomes go through a
 * Channel exposed as a Flow. The email error resource stays in UiState. A reset raises
 * isResettingPassword, waits for the use case, sends events and pauses, then clears the flag and
 * sets emailErrorRes from the validation result.
 */
package co.solsatra.cleanarch.feature.setup.resetPassword.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.R
import d8.ResetPasswordUseCase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import y7.EmailValidationResult

@HiltViewModel
class ResetPasswordViewModel @Inject constructor(private val resetPasswordUseCase: ResetPasswordUseCase): ViewModel() {
    companion object {
        private val TAG = ResetPasswordViewModel::class.java.simpleName
    }

    private val _state = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = _state.asStateFlow()

    /**
     * A default Channel is rendezvous, so each send suspends until a collector receives it, which
     * also holds back the pause and state reset below; receiveAsFlow hands each event to one
     * collector only.
     */
    private val eventChannel = Channel<ResetPasswordEvent>()
    val events: Flow<ResetPasswordEvent> = eventChannel.receiveAsFlow()

    data class UiState(
        val email: String = "", val isResettingPassword: Boolean = false, val emailErrorRes: Int? = null
    )

    fun resetPassword() {
        viewModelScope.launch {
            _state.update { it.copy(isResettingPassword = true) }

            // The email is read from state when the request starts, so edits made while it runs
            // are not sent.
            val result = resetPasswordUseCase(state.value.email)

            // A result may carry both data and an endpoint error, and both checks run.
            if (result.data != null) {
                eventChannel.send(ResetPasswordEvent.ResetPasswordSuccessEvent)
            }

            val endpointError = result.validation.endpointError
            if (endpointError != null) {
                when (endpointError.code) {
                    // Code 406 maps to the invalid-email event, and any other code reports an
                    // unknown error.
                    406 -> eventChannel.send(ResetPasswordEvent.InvalidEmailErrorEvent)
                    else -> eventChannel.send(ResetPasswordEvent.UnknownErrorEvent)
                }
            }

            // Brief pause before the progress state is cleared
            delay(200L)

            _state.update {
                it.copy(
                    isResettingPassword = false,
                    emailErrorRes = when (result.validation.emailValidationResult) {
                        EmailValidationResult.Valid -> null
                        EmailValidationResult.Blank -> R.string.validate_email_error_blank
                    }
                )
            }
        }
    }

    fun onEmailChanged(email: String) {
        // The lambda compares with state.value: typing "ab" over "a" clears emailErrorRes, while
        // passing the same text again keeps the error.
        _state.update {
            it.copy(
                email = email, emailErrorRes = if (email != state.value.email) null else state.value.emailErrorRes
            )
        }
    }

    sealed class ResetPasswordEvent {
        data object ResetPasswordSuccessEvent : ResetPasswordEvent()

        data object UnknownErrorEvent : ResetPasswordEvent()
        data object InvalidEmailErrorEvent : ResetPasswordEvent()
    }
}
