/*
 * Holds state for the registration-success screen. On creation it records that the screen was seen
 * and watches the current user to set whether e-mail verification should be requested, exposed as
 * a read-only StateFlow. onEvent forwards analytics events to the logging use case, and all of
 * this work ends when the ViewModel is cleared.
 */
package co.solsatra.cleanarch.feature.registerSuccess.presentation

import usecase.GetCurrentUserUseCase
import repository.AppRepository
import i7.LogEventUseCase
import analytics.AnalyticsEvent
import co.solsatra.endpoint.objects.User
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RegisterSuccessViewModel @Inject constructor(
  private val getCurrentUserUseCase: GetCurrentUserUseCase,
  private val appRepository: AppRepository,
  private val logEventUseCase: LogEventUseCase,
) : ViewModel() {

  data class UiState(
    val askUserToVerifyEmail: Boolean = false
  )

  private var mutableUiState = MutableStateFlow(UiState())

  val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

  init {
    /**
     * Runs in its own coroutine, so saving the flag never waits on the user flow below.
     */
    viewModelScope.launch {
      appRepository.setHasSeenRegisterSuccessScreen(true)
    }

    // Ask for e-mail verification while the current user's e-mail is not verified.
    viewModelScope.launch {
      // Keeps collecting for the ViewModel's lifetime. An emission with null data leaves the
      // previous flag unchanged, so the default false holds until a user arrives.
      getCurrentUserUseCase().collect { user ->
        (user.data as User?)?.let {
          mutableUiState.update { currentUiState ->
            currentUiState.copy(
              askUserToVerifyEmail = !it.isEmailVerified
            )
          }
        }
      }
    }
  }

  fun onEvent(event: AnalyticsEvent) {
    // Launched so callers from the UI do not suspend while the event is logged.
    viewModelScope.launch {
      logEventUseCase.logEvent(event)
    }
  }
}
