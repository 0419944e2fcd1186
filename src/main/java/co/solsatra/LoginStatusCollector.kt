/*
 * Routes the user on each login status: home or onboarding when logged in, a logged-out event when
 * logged out, then updates whether auth is shown.
 */
package co.solsatra

import androidx.lifecycle.viewModelScope
import co.solsatra.cleanarch.data.model.LoginStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LoginStatusCollector(private val model: MainViewModel) : FlowCollector<LoginStatus?> {
    override suspend fun emit(value: LoginStatus?) = handleLoginStatus(value)

    suspend fun handleLoginStatus(status: LoginStatus?) {
        val isLoggedIn = status is LoginStatus.LoggedIn
        if (isLoggedIn) {
            // With an active session, both photo and email issues are marked as already reported,
            // so UserStateCollector will not add them again.
            if (model.uiStateFlow.value.isSessionActive()) {
                model.photoIssueReported = true
                model.emailIssueReported = true
            }
            val loggedIn = status as LoginStatus.LoggedIn
            if (loggedIn.isOnboardingCompleted) {
                model.openHome()
            } else {
                model.viewModelScope.launch { model.eventSender.send(MainViewModel.NavEvent.Onboarding) }
            }
        } else if (status is LoginStatus.LoggedOut) {
            model.viewModelScope.launch { model.eventSender.send(MainViewModel.NavEvent.LoggedOut) }
        }
        model.uiState.update {
            // Auth shows when logged out, or when logged in without finished onboarding; a null
            // status hides it.
            it.copy(showAuth = status is LoginStatus.LoggedOut || (isLoggedIn && !(status as LoginStatus.LoggedIn).isOnboardingCompleted))
        }
    }
}
