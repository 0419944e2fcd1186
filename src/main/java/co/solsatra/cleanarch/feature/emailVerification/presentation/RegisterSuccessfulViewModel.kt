/*
 * Keeps a read-only UI state with one flag: whether this screen should ask the user to verify
 * their e-mail. When the view model is created, it starts collecting the current-user stream in
 * viewModelScope. Each emission goes to UserStateCollector, which writes into the same mutable
 * flow that uiState exposes. Collection stops when the scope is cancelled.
 */
package co.solsatra.cleanarch.feature.emailVerification.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import usecase.GetCurrentUserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RegisterSuccessfulViewModel @Inject constructor(
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
) : ViewModel() {
    data class RegisterUiState(
        val askUserToVerifyEmail: Boolean = false,
    ) {
        // String output keeps the plain "UiState" label.
        override fun toString(): String = "UiState(askUserToVerifyEmail=$askUserToVerifyEmail)"
    }

    /**
     * The flag starts false, so nothing is asked until a user response arrives.
     */
    private val uiStateMutable = MutableStateFlow(RegisterUiState())
    val uiState = uiStateMutable.asStateFlow()

    init {
        viewModelScope.launch {
            getCurrentUserUseCase
                .observeCurrentUser()
                .collect(
                    collector =
                        UserStateCollector(
                            uiStateMutable = uiStateMutable,
                        ),
                )
        }
    }
}
