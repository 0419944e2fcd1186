/*
 * Publishes start-screen outcomes as StartEvent values on a shared flow, after running the init
 * use case when the view model is created. handleIntent picks the path. A debug build whose intent
 * carries user, domain and password extras goes to handleDebugLogin, which calls the login use
 * case. Any other intent emits the navigation event.
 */
package co.solsatra.cleanarch.feature.start.presentation

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import startusecases.StartUseCases
import co.solsatra.application.MainApplication
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class StartViewModel @Inject constructor(private val useCases: StartUseCases) : ViewModel() {

    companion object {
        private val TAG: String = StartViewModel::class.java.simpleName
    }

    /**
     * With replay = 1 the latest event is kept, so a collector that subscribes after the emit
     * still receives it.
     */
    private val eventChannel = MutableSharedFlow<StartEvent>(replay = 1)
    val eventFlow = eventChannel.asSharedFlow()

    init {
        useCases.initUseCase().execute()
    }

    fun handleIntent(intent: Intent) {
        // All four conditions must hold for the debug path. Missing any extra falls back to
        // navigation.
        if (MainApplication.isDebug() &&
            intent.hasExtra("user") &&
            intent.hasExtra("domain") &&
            intent.hasExtra("password")
        ) {
            handleDebugLogin(intent)
        } else {
            viewModelScope.launch {
                eventChannel.emit(StartEvent.NavigateToMainActivityEvent)
            }
        }
    }

    private fun handleDebugLogin(intent: Intent) {
        val user = intent.getStringExtra("user")
        val domain = intent.getStringExtra("domain")
        val password = intent.getStringExtra("password") ?: ""
        val email = "$user@$domain"
        viewModelScope.launch {
            val authResponse = useCases.loginUseCase().login(email, password)
            // The data and error checks are independent, and each non-null part emits its own
            // event.
            authResponse.data()?.let {
                eventChannel.emit(StartEvent.DebugLoginSuccessEvent)
            }
            authResponse.error()?.let {
                eventChannel.emit(StartEvent.DebugLoginErrorEvent)
            }
        }
    }

    sealed class StartEvent {
        data object NavigateToMainActivityEvent : StartEvent()
        data object DebugLoginSuccessEvent : StartEvent()
        data object DebugLoginErrorEvent : StartEvent()
    }
}
