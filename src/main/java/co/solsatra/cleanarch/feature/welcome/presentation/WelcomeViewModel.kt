/*
 * Backs the welcome screen with one observable UiState and a stream of one-off events. At creation
 * it loads the welcome pictures and the data consent A/B test version into that state. Facebook
 * and Google sign-in results go to the matching login use case. The profile-complete flag from the
 * server can be replaced by a repository override, and the final value is saved before a signed-in
 * dialog is shown. Every dialog lives in the single showDialog slot, so a new dialog replaces the
 * current one, and dismissDialog clears the slot only for the dialog currently held.
 */
package co.solsatra.cleanarch.feature.welcome.presentation

import analytics.AnalyticsEvent
import android.util.Log
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialResponse
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.cleanarch.domain.model.DataConsentAbTestVersion
import co.solsatra.cleanarch.domain.model.OnboardingFlowAbTestVersion
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.AppRepository
import usecases.UseCases
import javax.inject.Inject

@HiltViewModel
class WelcomeViewModel @Inject constructor(
    private val useCases: UseCases,
    private val appRepository: AppRepository
) : ViewModel() {

    companion object {
        private val TAG: String = WelcomeViewModel::class.java.simpleName
    }

    /**
     * showDataConsent stays null until the A/B test version arrives, so the screen can tell "not
     * loaded yet" apart from "don't show".
     */
    data class UiState(
        val welcomePictures: List<WelcomePicture> = listOf(),
        val error: EndpointError? = null,
        val showDataConsent: Boolean? = null,
        val showDialog: Dialog? = null
    )

    sealed class Event {
        data object ShowGoogleLoginSheetEvent : Event()
    }

    sealed class Dialog {

        data object GoogleLoginProgressDialog: Dialog()
        /**
         * The signed-in and error dialogs are plain classes, so equality means the same instance,
         * while the data objects are always equal to themselves; dismissDialog relies on this
         * comparison.
         */
        class GoogleSignedInDialog(val user: User, val profileComplete: Boolean): Dialog()
        class GoogleErrorDialog(val error: EndpointError): Dialog()

        data object FacebookLoginProgressDialog: Dialog()
        class FacebookSignedInDialog(val user: User, val profileComplete: Boolean): Dialog()
        class ErrorDialog(val error: EndpointError): Dialog()
    }

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    /**
     * A rendezvous channel, so send suspends until a collector takes the event, and receiveAsFlow
     * hands each event to only one collector.
     */
    private val _events = Channel<Event>()
    val eventsFlow = _events.receiveAsFlow()

    /**
     * Guards trackScreenOnce so the welcome screen event is recorded at most once per ViewModel
     * instance.
     */
    private var analyticsSent = false
    /**
     * Set on request and reset only through scheduleGoogleSheetRequested, which keeps duplicate
     * Google sheet requests from emitting a second event.
     */
    var googleSheetRequested = false

    init {
        // load welcome pictures and repeat them five times
        viewModelScope.launch {
            val response = useCases.getWelcomePictures().invoke()
            response.data?.let { welcomePictures ->
                _uiState.update { uiState ->
                    val allPictures = buildList {
                        // With 3 pictures [A, B, C], the list becomes A, B, C repeated in order,
                        // 15 items in all.
                        repeat(5) { addAll(welcomePictures) }
                    }
                    uiState.copy(welcomePictures = allPictures)
                }
            }
            // Data and error are checked separately, so a response that carries both updates both
            // fields.
            response.error?.let { error ->
                _uiState.update { uiState ->
                    uiState.copy(error = error)
                }
            }
        }
        // load data consent a/b test version
        viewModelScope.launch {
            val abTestVersion = useCases.getDataConsentAbTestVersion().invoke()
            // Any version other than Welcome gives false, which hides the consent UI.
            _uiState.update { uiState ->
                uiState.copy(showDataConsent = abTestVersion == DataConsentAbTestVersion.Welcome)
            }
        }
    }

    /**
     * Sets the flag to false rather than null, so the consent UI stays hidden even though the test
     * version was loaded.
     */
    fun onDataConsentDismissed() {
        _uiState.update { uiState ->
            uiState.copy(showDataConsent = false)
        }
    }

    fun onboardingFlowAbTestVersion(): OnboardingFlowAbTestVersion =
        useCases.getOnboardingFlowAbTestVersion().invoke()

    val facebookCallback = object : FacebookCallback<LoginResult> {

        override fun onSuccess(result: LoginResult) {
            viewModelScope.launch {
                // The progress dialog is set inside the coroutine, before the login call suspends.
                _uiState.update { uiState ->
                    uiState.copy(showDialog = Dialog.FacebookLoginProgressDialog)
                }
                val response = useCases.loginWithFacebook().invoke(result.accessToken.token)
                response.data?.let { signInResult ->
                    var profileComplete = signInResult.user.isProfileComplete
                    // A non-null override replaces the server's value; a null override leaves the
                    // server's value in place.
                    appRepository.getProfileCompleteOverride()?.let { profileComplete = it }

                    // The value is saved before the dialog is shown, so anything that reads the
                    // repository after the dialog appears sees the final value.
                    appRepository.setProfileComplete(profileComplete)
                    _uiState.update { uiState ->
                        uiState.copy(showDialog = Dialog.FacebookSignedInDialog(
                            signInResult.user,
                            profileComplete))
                    }
                }
                response.error?.let { error ->
                    _uiState.update { uiState ->
                        uiState.copy(showDialog = Dialog.ErrorDialog(error))
                    }
                }
            }
        }

        override fun onCancel() {
        }

        // The Facebook exception is only logged; the user sees an error dialog built from a
        // default EndpointError.
        override fun onError(error: FacebookException) {
            viewModelScope.launch {
                _uiState.update { uiState ->
                    uiState.copy(showDialog = Dialog.ErrorDialog(EndpointError()))
                }
                Log.d(TAG, error.toString())
            }
        }
    }

    fun dismissDialog(dialog: Dialog) {
        // Clears the slot only if the dialog being dismissed is still the one shown, so a newer
        // dialog that replaced it is left in place.
        if (uiState.value.showDialog == dialog) {
            _uiState.update { uiState ->
                uiState.copy(showDialog = null)
            }
        }
    }

    fun onCredentialResult(result: GetCredentialResponse) {
        val credential = result.credential
        when (credential) {
            is CustomCredential -> {
                // Only Google ID token credentials are handled; any other credential type falls
                // through and nothing happens.
                when (credential.type) {
                    GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL -> {
                        try {
                            val googleIdTokenCredential = GoogleIdTokenCredential
                                .createFrom(credential.data)

                            // Set right away, before the coroutine launches, so the progress
                            // dialog is in the state before the network call starts.
                            _uiState.update { uiState ->
                                uiState.copy(showDialog = Dialog.GoogleLoginProgressDialog)
                            }

                            // invoke use case with google id
                            viewModelScope.launch {
                                val response = useCases.loginWithGoogle()
                                    .invoke(googleIdTokenCredential.idToken)
                                response.data?.let { signInResult ->
                                    var profileComplete = signInResult.user.isProfileComplete
                                    // Same override rule as the Facebook path: a non-null
                                    // repository value wins over the server's flag.
                                    appRepository.getProfileCompleteOverride()?.let { profileComplete = it }

                                    appRepository.setProfileComplete(profileComplete)
                                    _uiState.update { uiState ->
                                        uiState.copy(showDialog = Dialog.GoogleSignedInDialog(
                                            signInResult.user,
                                            profileComplete))
                                    }
                                }
                                response.error?.let { error ->
                                    _uiState.update { uiState ->
                                        uiState.copy(showDialog = Dialog.GoogleErrorDialog(error))
                                    }
                                    Log.d(TAG, error.toString())
                                }
                            }
                        } catch (exception: GoogleIdTokenParsingException) {
                            // an unparsable google id token is ignored
                        }
                    }

                    else -> {
                    }

                }
            }
            else -> {
            }
        }
    }

    fun scheduleGoogleSheetRequested(value: Boolean) {
        viewModelScope.launch {
            // The flag changes only after 200 ms, so a sheet request made within that window still
            // sees the old value.
            delay(200L)
            googleSheetRequested = value
        }
    }

    /**
     * Shows the Google error dialog with a default EndpointError, replacing whatever dialog is
     * currently shown.
     */
    fun showErrorDialog() {
        _uiState.update { uiState ->
            uiState.copy(showDialog = Dialog.GoogleErrorDialog(EndpointError()))
        }
    }

    fun requestGoogleLoginSheet() {
        viewModelScope.launch {
            // The flag is set before send suspends, so a second call made while the first event
            // waits for a collector returns early.
            if (googleSheetRequested) return@launch
            googleSheetRequested = true
            _events.send(Event.ShowGoogleLoginSheetEvent)
        }
    }

    fun trackScreenOnce() {
        if (!analyticsSent) {
            analyticsSent = true
            // After this the analyticsSent flag is already true, so later calls on the same
            // instance do nothing.
            useCases.trackEvent().invoke(AnalyticsEvent.WelcomeScreenShown)
        }
    }
}
