/*
 * Drives a login screen by holding the typed email and password, a loading flag and error-message
 * ids in a StateFlow, and by passing each login outcome to the screen through a channel exposed as
 * a flow. login() sets the loading flag, calls the injected use case's repository, sends the
 * result, then clears the flag and turns validation results into string resources. The change
 * handlers clear a field's error only when that field's text changes.
 */
package co.solsatra.cleanarch.feature.setup.login.presentation

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import s4.LoginUseCases
import y7.EmailValidationResult
import y7.LoginResult
import y7.PasswordValidationResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LoginViewModel @Inject constructor(
        private val useCases: LoginUseCases
) : ViewModel() {
    private val uiState = MutableStateFlow(UiState())
    val state = uiState.asStateFlow()

    /**
     * Unbuffered rendezvous channel, so send in login suspends until a collector of events takes
     * the result, and isLoggingInUser stays true until then.
     */
    private val eventChannel = Channel<LoginEvent>()

    val events = eventChannel.receiveAsFlow()

    fun login() {
        viewModelScope.launch {
            uiState.update { it.copy(isLoggingInUser = true) }

            // Email and password are read from the current state here, after the loading flag is
            // set.
            val result = useCases.loginRepository.login(
                            email = state.value.email,
                            password = state.value.password
            )

            eventChannel.send(LoginEvent.LoginResultEvent(result))

            // True only when both fields passed validation, and only then does a 100 ms pause run
            // before isLoggingInUser is cleared.
            val delayBeforeEnablingLoginButton =
                    result.validation.email.isSuccessful && result.validation.password.isSuccessful

            if (delayBeforeEnablingLoginButton) {
                delay(100)
            }

            uiState.update {
                // A Blank email maps to validate_email_error_blank and an Empty password to
                // validate_password_error_empty, while Valid maps to null and clears any earlier
                // error.
                it.copy(
                        isLoggingInUser = false,
                                emailErrorRes = when(result.validation.email) {
                                    EmailValidationResult.Blank -> R.string.validate_email_error_blank
                                    EmailValidationResult.Valid -> null
                                },
                                passwordErrorRes = when(result.validation.password) {
                                    PasswordValidationResult.Empty -> R.string.validate_password_error_empty
                                    PasswordValidationResult.Valid -> null
                                }
                )
            }
        }
    }

    sealed class LoginEvent {
        class LoginResultEvent(val result: LoginResult) : LoginEvent()
    }

    data class UiState(
            val isLoggingInUser: Boolean = false,
            val email: String = "",
            val password: String = "",
            @StringRes val emailErrorRes: Int? = null,
            @StringRes val passwordErrorRes: Int? = null
    )

    fun onEmailChanged(email: String) {
        /**
         * Retyping the same text keeps the error, but any other text clears it, so going from "a"
         * to "ab" drops emailErrorRes.
         */
        uiState.update {
            it.copy(
                    email = email,
                    emailErrorRes = if (email == state.value.email) state.value.emailErrorRes else null
            )
        }
    }

    fun onPasswordChanged(password: String) {
        // Same rule for the password and its error.
        uiState.update {
            it.copy(
                    password = password,
                    passwordErrorRes = if (password == state.value.password) state.value.passwordErrorRes else null
            )
        }
    }
}
