/*
 * Holds the registration screen's form state and runs sign-up through the injected use cases.
 * Text-field callbacks write into one StateFlow of UiState and clear a field's error when its
 * value changes. register reads the current fields from that state, calls the registration use
 * case, and maps the result's error kind to a dialog and its field errors to string resources.
 * Success goes out once through a Channel-backed events flow, kept apart from state, while an init
 * coroutine keeps currentUser in step with the observed user.
 */
package co.solsatra.cleanarch.feature.register.presentation

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.R
import co.solsatra.cleanarch.domain.model.PasswordStrength
import co.solsatra.endpoint.objects.User
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import query.RegisterErrorKind
import result.ResetPasswordError
import usecase.RegisterUseCases
import validation.ConfirmPasswordError
import validation.EmailError
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
internal class RegisterViewModel @Inject constructor(private val useCases: RegisterUseCases) : ViewModel() {
    companion object {
        private val TAG: String = RegisterViewModel::class.java.simpleName
    }

    /**
     * A single immutable snapshot of the screen; each error field holds a string resource id, with
     * null meaning that field shows no error.
     */
    data class UiState(
        val currentUser: User? = null,
        val name: String = "",
        val password: String = "",
        val confirmPassword: String = "",
        val email: String = "",
        val isRegisteringUser: Boolean = false,
        val passwordStrength: PasswordStrength = PasswordStrength.WEAK,

        @StringRes
        val emailErrorRes: Int? = null,

        @StringRes
        val passwordErrorRes: Int? = null,

        @StringRes
        val confirmPasswordErrorRes: Int? = null,

        val showDialog: DialogState? = null,
    )

    /**
     * showDialog holds at most one of these at a time, so a new error dialog replaces any earlier
     * one.
     */
    sealed class DialogState {
        data object GeneralErrorDialog : DialogState()

        data object NetworkErrorDialog : DialogState()

        data object InvalidEmailErrorDialog : DialogState()

        data object EmailAlreadyTakenErrorDialog : DialogState()
    }

    sealed class RegisterEvent {
        data object RegisterSuccessEvent : RegisterEvent()
    }

    private val mutableState = MutableStateFlow(UiState())

    val state = mutableState.asStateFlow()

    /**
     * A default Channel has no buffer, so send suspends until the screen collects; receiveAsFlow
     * hands each event to one collector and never replays it.
     */
    private val mutableEvents = Channel<RegisterEvent>()

    val events = mutableEvents.receiveAsFlow()

    init {
        viewModelScope.launch {
            // Emissions whose data is null are skipped, so currentUser keeps the last non-null
            // user it saw.
            useCases.observeCurrentUser().collect { user ->
                user.data?.let { user ->
                    mutableState.update {
                        it.copy(currentUser = user)
                    }
                }
            }
        }
    }

    fun dismissDialog(dialog: DialogState) {
        // Clears only if the given dialog is still the one shown, so dismissing an old dialog
        // cannot hide a newer one.
        if (state.value.showDialog == dialog) {
            mutableState.update {
                it.copy(showDialog = null)
            }
        }
    }

    fun register(
        locale: Locale,
        deviceId: String,
    ) {
        viewModelScope.launch {
            mutableState.update {
                it.copy(isRegisteringUser = true)
            }

            // Email, password, confirmation and name are read from state when the call starts;
            // edits made while it suspends do not change this request.
            val registerResult =
                useCases.registerUser.register(
                    email = state.value.email,
                    password = state.value.password,
                    confirmPassword = state.value.confirmPassword,
                    locale,
                    deviceId,
                    name = state.value.name,
                )
            // Success and error are checked separately rather than as alternatives, so a result
            // carrying both would send the event and also show a dialog.
            if (registerResult.user != null) {
                mutableEvents.send(RegisterEvent.RegisterSuccessEvent)
            }
            if (registerResult.errorKind != null) {
                val errorDialog =
                    when (registerResult.errorKind) {
                        RegisterErrorKind.UNKNOWN ->
                            DialogState.GeneralErrorDialog
                        RegisterErrorKind.NETWORK -> DialogState.NetworkErrorDialog
                        RegisterErrorKind.INVALID_EMAIL ->
                            DialogState.InvalidEmailErrorDialog
                        RegisterErrorKind.EMAIL_ALREADY_TAKEN ->
                            DialogState.EmailAlreadyTakenErrorDialog
                    }

                mutableState.update {
                    it.copy(showDialog = errorDialog)
                }
            }

            // When both password and email validation passed, isRegisteringUser stays true for 100
            // ms longer before the final update.
            if (registerResult.passwordError.isSuccessful &&
                registerResult.emailError.isSuccessful
            ) {
                delay(100L)
            }
            // All three field errors are replaced from this result, so errors left from a previous
            // attempt are overwritten or cleared.
            mutableState.update {
                it.copy(
                    isRegisteringUser = false,

                    passwordErrorRes =
                        when (registerResult.passwordError) {
                            ResetPasswordError.ResetPasswordErrorKind -> R.string.reset_password_kind_error
                            ResetPasswordError.ResetPasswordErrorNone -> null
                        },
                    emailErrorRes =
                        when (registerResult.emailError) {
                            EmailError.EmailErrorNone -> null
                            EmailError.EmailErrorInvalid -> R.string.reset_password_mail_wrong_error
                            EmailError.EmailErrorTaken -> R.string.reset_password_mail_taken_error
                        },
                    confirmPasswordErrorRes =
                        when (registerResult.confirmPasswordError) {
                            ConfirmPasswordError.ConfirmPasswordNone -> null
                            ConfirmPasswordError.ConfirmPasswordMismatch ->
                                R.string.reset_password_confirm_mismatch_error
                        },
                )
            }
        }
    }

    /**
     * The new value is compared with the stored one: if confirmation had an error for "abc",
     * typing "abcd" clears it, while a callback with "abc" again keeps it.
     */
    fun onConfirmPasswordChanged(password: String) {
        mutableState.update {
            it.copy(
                confirmPassword = password,
                confirmPasswordErrorRes =
                    if (password != state.value.confirmPassword) null else state.value.confirmPasswordErrorRes,
            )
        }
    }

    fun onNameChanged(name: String) {
        mutableState.update {
            it.copy(name = name)
        }
    }

    /**
     * Follows the same rule as confirmation: only a changed email drops emailErrorRes.
     */
    fun onEmailChanged(email: String) {
        mutableState.update {
            it.copy(
                email = email,
                emailErrorRes =
                    if (email != state.value.email) null else state.value.emailErrorRes,
            )
        }
    }

    /**
     * Strength is recomputed on every change, and the password error follows the same
     * clear-on-change rule.
     */
    fun onPasswordChanged(password: String) {
        mutableState.update {
            it.copy(
                password = password,
                passwordStrength =
                    useCases.passwordValidator.calculateStrength(password),
                passwordErrorRes =
                    if (password != state.value.password) null else state.value.passwordErrorRes,
            )
        }
    }
}
