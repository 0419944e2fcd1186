/*
 * Keeps the password-change form in a StateFlow and maps the result of a submit to one-shot
 * events. Each update method replaces one field through copy. changePassword flags the state busy
 * and passes all three fields to the change-password use case. It turns each known error into its
 * own event, or data into a success event, then clears the flag after a short wait.
 */
package co.solsatra.cleanarch.feature.changePassword.presentation

import apiresult.ApiError
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import changepassword.ChangePasswordUseCases
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    private val useCases: ChangePasswordUseCases
) : ViewModel() {

    data class UiState(
        val isChangingPassword: Boolean = false,
        val oldPassword: String = "",
        val newPassword: String = "",
        val confirmNewPassword: String = "",
    )

    /**
     * Only this class writes the state, which the UI reads through uiStateFlow, and update applies
     * each copy atomically.
     */
    private val uiState = MutableStateFlow(UiState())

    val uiStateFlow = uiState.asStateFlow()

    fun updateOldPassword(password: String) {
        uiState.update {
            it.copy(oldPassword = password)
        }
    }

    fun updateNewPassword(password: String) {
        uiState.update {
            it.copy(newPassword = password)
        }
    }

    fun updateConfirmNewPassword(password: String) {
        uiState.update {
            it.copy(confirmNewPassword = password)
        }
    }

    sealed class ChangePasswordEvent {
        data object PasswordsDoNotMatchErrorEvent : ChangePasswordEvent()
        data object PasswordEmptyErrorEvent : ChangePasswordEvent()
        data object NetworkErrorEvent : ChangePasswordEvent()
        data object UnknownErrorEvent : ChangePasswordEvent()
        data object SuccessEvent : ChangePasswordEvent()
    }

    /**
     * This is a rendezvous channel: each send suspends changePassword until a collector takes the
     * event, so the busy flag stays set while nothing collects.
     */
    private val eventChannel =
        Channel<ChangePasswordEvent>()
    val events = eventChannel.receiveAsFlow()

    fun changePassword() {
        viewModelScope.launch {
            uiState.update {
                it.copy(isChangingPassword = true)
            }
            // The mismatch and empty-password cases come back as PasswordError values in
            // response.error and are handled below, not checked here.
            val response = useCases.changePasswordUseCase(
                oldPassword = uiStateFlow.value.oldPassword,
                newPassword = uiStateFlow.value.newPassword,
                confirmNewPassword = uiStateFlow.value.confirmNewPassword
            )

            if (response.error != null) {
                // Each ApiError value maps to one event, for example PASSWORD_EMPTY to
                // PasswordEmptyErrorEvent and NETWORK to NetworkErrorEvent.
                when (response.error!!) {
                    ApiError.PasswordError.NEW_PASSWORDS_DO_NOT_MATCH -> eventChannel.send(
                        ChangePasswordEvent.PasswordsDoNotMatchErrorEvent
                    )

                    ApiError.PasswordError.PASSWORD_EMPTY -> eventChannel.send(
                        ChangePasswordEvent.PasswordEmptyErrorEvent
                    )

                    ApiError.NetworkError.NETWORK -> eventChannel.send(
                        ChangePasswordEvent.NetworkErrorEvent
                    )

                    ApiError.NetworkError.UNKNOWN -> eventChannel.send(
                        ChangePasswordEvent.UnknownErrorEvent
                    )
                }
            }

            // Data is checked separately from the error, so if both are set, the success event
            // follows the error event.
            if (response.data != null) {
                eventChannel.send(ChangePasswordEvent.SuccessEvent)
            }

            // Keeps the busy flag set for 200 ms more before it is cleared.
            delay(200)

            uiState.update {
                it.copy(isChangingPassword = false)
            }
        }
    }
}
