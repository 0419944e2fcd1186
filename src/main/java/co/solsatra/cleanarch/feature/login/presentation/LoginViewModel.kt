/*
 * Backs a login screen by keeping the typed email, password, busy flag and per-field error
 * messages in a state flow, and sending one-off outcomes through a channel. login() sets the busy
 * flag and calls the login use case with the current fields. On a session it works out the
 * onboarding flag, saves it and sends a success event; on an auth error it sends an error event.
 * It then clears the busy flag and maps the field results to string resources. Editing a field
 * clears that field's error only when the new value differs.
 */
package co.solsatra.cleanarch.feature.login.presentation

import androidx.annotation.StringRes
import auth.AuthError
import repository.AppRepository
import result.PasswordError
import result.ResetPasswordError
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.R
import co.solsatra.endpoint.objects.Session
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import usecases.UseCases
import javax.inject.Inject

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val useCases: UseCases,
    private val appRepository: AppRepository
) : ViewModel() {

    /**
     * The defaults give empty fields, no login in progress and no error messages.
     */
    data class UiState(
        val isLoggingInUser: Boolean = false,
        val email: String = "",
        val password: String = "",

        @StringRes val emailErrorRes: Int? = null,
        @StringRes val passwordErrorRes: Int? = null
    )

    private val _state: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = _state.asStateFlow()

    sealed class LoginEvent {
        data class LoginSuccessEvent(val session: Session, val isOnboardingCompleted: Boolean) : LoginEvent()
        data class LoginErrorEvent(val error: AuthError) : LoginEvent()
    }

    /**
     * With no capacity given, this channel makes send suspend until a collector takes the event,
     * so login() waits for the screen to consume it before updating state.
     */
    private val _events = Channel<LoginEvent>()
    val events = _events.receiveAsFlow()

    //region Public Interface

    fun login() {
        viewModelScope.launch {
            _state.update {
                it.copy(isLoggingInUser = true)
            }

            val result = useCases.loginUseCase().login(email = state.value.email, password = state.value.password)

            if (result.session != null) {
                val storedOnboardingCompleted = result.session.user.isProfileComplete
                // A value already stored in the repository wins; only when it is null does the
                // user's profile flag apply, so null and true give true.
                val onboardingCompleted = appRepository.getSeenOnboarding() ?: storedOnboardingCompleted
                // Saving the resolved value means a later login reads it instead of the profile
                // flag.
                appRepository.setSeenOnboarding(onboardingCompleted)
                _events.send(
                    LoginEvent.LoginSuccessEvent(
                        session = result.session,
                        isOnboardingCompleted = onboardingCompleted
                    )
                )
            }

            if (result.error != null) {
                _events.send(LoginEvent.LoginErrorEvent(error = result.error))
            }

            // The 100 ms pause runs only when both field results report isSuccessful, which keeps
            // the busy flag set a little longer.
            if (result.emailError.isSuccessful && result.passwordError.isSuccessful) {
                delay(100)
            }

            _state.update {
                it.copy(
                    isLoggingInUser = false,
                    emailErrorRes = when (result.emailError) {
                        ResetPasswordError.ResetPasswordErrorNone -> null
                        ResetPasswordError.ResetPasswordErrorKind -> R.string.reset_password_kind_error
                    },
                    passwordErrorRes = when (result.passwordError) {
                        PasswordError.PasswordErrorKind -> R.string.password_kind_error
                        PasswordError.PasswordErrorNone -> null
                    }
                )
            }
        }
    }

    fun onEmailChanged(email: String) {
        _state.update {
            // The old error stays only if the value is unchanged; typing a different email, for
            // example "a@b" after "a@", drops it.
            it.copy(
                email = email,
                emailErrorRes = if (email != state.value.email) null else state.value.emailErrorRes
            )
        }
    }

    fun onPasswordChanged(password: String) {
        _state.update {
            it.copy(
                password = password,
                passwordErrorRes = if (password != state.value.password) null else state.value.passwordErrorRes
            )
        }
    }

    //endregion
}
