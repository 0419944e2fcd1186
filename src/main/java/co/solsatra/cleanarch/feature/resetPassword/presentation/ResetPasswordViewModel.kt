/*
 * Drives a password reset screen by keeping the typed email, a busy flag and an optional error
 * string resource in UiState, and by reporting outcomes as one-shot events. resetPassword marks
 * the state busy, sends the stored email to the use case, emits an event from the result, then
 * clears the flag and sets the field error. onEmailChanged stores the new text and drops the field
 * error once the text differs.
 */
package co.solsatra.cleanarch.feature.resetPassword.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import resetpassword.ResetPasswordUseCase
import result.ResetPasswordError

@HiltViewModel
class ResetPasswordViewModel @Inject constructor(
    private val resetPasswordUseCase: ResetPasswordUseCase,
) : ViewModel() {
    data class UiState(
        val email: String = "",
        val isResettingPassword: Boolean = false,
        val emailErrorRes: Int? = null,
    )

    sealed class ResetPasswordEvent {
        data object ResetPasswordSuccessEvent : ResetPasswordEvent()
        data object InvalidEmailErrorEvent : ResetPasswordEvent()
        data object UnknownErrorEvent : ResetPasswordEvent()
    }

    companion object {
        private val TAG = ResetPasswordViewModel::class.java.simpleName
    }

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState = mutableUiState.asStateFlow()

    private val eventChannel = Channel<ResetPasswordEvent>()
    val events = eventChannel.receiveAsFlow()

    fun resetPassword() {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(
                    isResettingPassword = true,
                )
            }

            // The email comes from state, so it is whatever onEmailChanged last stored, or an
            // empty string if the field was never edited.
            val email = uiState.value.email

            val result = resetPasswordUseCase.execute(email)

            result.success?.let {
                eventChannel.send(ResetPasswordEvent.ResetPasswordSuccessEvent)
            }

            // Endpoint code 406 becomes InvalidEmailErrorEvent and any other code becomes
            // UnknownErrorEvent, and each send suspends until events is collected.
            result.error.endpointError?.let {
                if (it.code == 406) {
                    eventChannel.send(ResetPasswordEvent.InvalidEmailErrorEvent)
                } else {
                    eventChannel.send(ResetPasswordEvent.UnknownErrorEvent)
                }
            }

            delay(200)
            // The busy flag is reset after the 200 ms delay whatever the outcome. emailErrorRes is
            // set from the error kind: R.string.invalidEmail for ResetPasswordErrorKind and null
            // for ResetPasswordErrorNone.
            mutableUiState.update {
                it.copy(
                    isResettingPassword = false,
                    emailErrorRes =
                        when (result.error.kind) {
                            ResetPasswordError.ResetPasswordErrorKind -> R.string.invalidEmail
                            ResetPasswordError.ResetPasswordErrorNone -> null
                        },
                )
            }
        }
    }

    fun onEmailChanged(email: String) {
        // The new text is compared with the current state, so typing "a@b" over "a@b" keeps the
        // current error, while "a@bc" clears it.
        mutableUiState.update {
            it.copy(
                email = email,
                emailErrorRes = if (email != uiState.value.email) null else uiState.value.emailErrorRes,
            )
        }
    }
}
