/*
 * Keeps the email-change form in a StateFlow and turns a submit into one-shot events. Each update
 * method replaces one field through copy. changeEmail flags the state busy, calls the change-email
 * use case with all three fields, sends a success or error event and then clears the flag.
 */
package co.solsatra.cleanarch.feature.changeEmail.presentation

import usecase.FetchCurrentUserUseCase
import changeemail.ChangeEmailUseCase
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ChangeEmailViewModel @Inject constructor(
    private val changeEmailUseCase: ChangeEmailUseCase,
    private val fetchCurrentUserUseCase: FetchCurrentUserUseCase,
) : ViewModel() {

    data class UiState(
        val isChangingEmail: Boolean = false,
        val email: String = "",
        val password: String = "",
        val newEmail: String = "",
    )

    /**
     * Only this class writes the state, and update applies each copy atomically against the latest
     * value.
     */
    private val uiState = MutableStateFlow(UiState())

    val uiStateFlow = uiState.asStateFlow()

    fun updateEmail(email: String) {
        uiState.update {
            it.copy(email = email)
        }
    }

    fun updateNewEmail(email: String) {
        uiState.update {
            it.copy(newEmail = email)
        }
    }

    fun updatePassword(password: String) {
        uiState.update {
            it.copy(password = password)
        }
    }

    sealed class ChangeEmailEvent {
        data object EmailChangedErrorEvent : ChangeEmailEvent()
        data object EmailChangedSuccessEvent : ChangeEmailEvent()
    }

    /**
     * The default capacity is rendezvous, so send suspends the submit coroutine until a collector
     * receives the event, and each event reaches one collector once.
     */
    private val eventChannel =
        Channel<ChangeEmailEvent>()
    val events = eventChannel.receiveAsFlow()

    fun changeEmail() {
        viewModelScope.launch {
            uiState.update {
                it.copy(isChangingEmail = true)
            }
            val response = changeEmailUseCase(
                email = uiStateFlow.value.email,
                newEmail = uiStateFlow.value.newEmail,
                password = uiStateFlow.value.password
            )

            if (response.data != null) {
                eventChannel.send(ChangeEmailEvent.EmailChangedSuccessEvent)
				// This call runs only after the success event has been received, because the send
				// above suspends until then.
				fetchCurrentUserUseCase()
            }

            if (response.error != null) {
                eventChannel.send(ChangeEmailEvent.EmailChangedErrorEvent)
            }

            // Keeps the busy flag set for 200 ms after the response is handled.
            delay(200)

            uiState.update {
                it.copy(isChangingEmail = false)
            }
        }
    }
}
