/*
 * Backs a profile-picture screen. Location and current-user updates are streamed into one UiState.
 * Each change, delete or upload runs in its own coroutine: it sets a busy flag, calls a use case,
 * clears the flag and sends the ApiResponse as a one-off Event. Pictures are set only from the
 * current-user stream, so loadPictures just triggers a fetch and toggles isLoading. The upload URL
 * is requested at start and requested again on upload if it is still missing.
 */
package co.solsatra.cleanarch.feature.editProfilePictures.presentation

import editprofilepictures.UseCases
import api.ApiResponse
import android.graphics.Bitmap
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.cleanarch.domain.model.OnboardingFlowAbTestVersion
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Picture
import co.solsatra.endpoint.objects.UploadUrl
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EditProfilePicturesViewModel @Inject constructor(
    private val useCases: UseCases,
) : ViewModel() {

    data class UiState(
        val pictures: List<Picture>? = null,
        val location: Location? = null,
        val isLoading: Boolean = false,
        val isDeletingProfilePicture: Boolean = false,
        val isChangingProfilePicture: Boolean = false,
        val isUploadingPicture: Boolean = false,
    )

    sealed class Event {
        data object NavigateToRegisterSuccessEvent : Event()
        data object NavigateToTrustScreenEvent : Event()
        class SetPictureResultEvent(val result: ApiResponse<*>) : Event()
        class DeletePictureResultEvent(val result: ApiResponse<*>) : Event()
        class UploadPictureResultEvent(val result: ApiResponse<*>) : Event()
    }

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * Created with default capacity, so send suspends until a collector receives the event.
     * Through receiveAsFlow, each event goes to exactly one collector rather than being broadcast
     * to all of them.
     */
    private val eventChannel = Channel<Event>()
    val events = eventChannel.receiveAsFlow()

    /**
     * Shared between the init fetch and uploadProfilePicture. It stays null until a
     * getUploadUrlUseCase response carries data, so a failed response leaves it null for the next
     * attempt.
     */
    private var uploadUrl: UploadUrl? = null

    init {
        viewModelScope.launch {
            useCases.locationUpdatesUseCase().collect {
                mutableUiState.update { uiState ->
                    uiState.copy(location = it)
                }
            }
        }
        viewModelScope.launch {
            // A response with no data sets pictures back to null, which is the same as the initial
            // state.
            useCases.currentUserUpdatesUseCase().collect { response ->
                val user = response.data
                mutableUiState.update { uiState ->
                    uiState.copy(pictures = user?.pictures)
                }
            }
        }
        viewModelScope.launch {
            val response = useCases.getUploadUrlUseCase()
            val data = response.data
            if (data != null) {
                uploadUrl = data
            }
        }

        // Runs alongside the three collectors and fetch launched above, so its order relative to
        // them is not fixed.
        loadPictures()
    }

    fun loadPictures() {
        viewModelScope.launch {
            mutableUiState.update { uiState ->
                uiState.copy(isLoading = true)
            }
            useCases.fetchCurrentUserUseCase()
            mutableUiState.update { uiState ->
                uiState.copy(isLoading = false)
            }
        }
    }

    fun navigateAfterOnboarding() {
        viewModelScope.launch {
            // Each onboarding version maps to its own navigation event, which is delivered through
            // the channel instead of being held in UiState.
            when (useCases.onboardingFlowUseCase()) {
                OnboardingFlowAbTestVersion.NEW -> {
                    eventChannel.send(Event.NavigateToTrustScreenEvent)
                }
                OnboardingFlowAbTestVersion.ORIGINAL -> {
                    eventChannel.send(Event.NavigateToRegisterSuccessEvent)
                }
            }
        }
    }

    fun changeProfilePicture(picture: Picture) {
        viewModelScope.launch {
            mutableUiState.update { uiState ->
                uiState.copy(isChangingProfilePicture = true)
            }
            val response = useCases.changeProfilePictureUseCase(picture)
            // The flag is cleared before send because send can suspend until the UI collects.
            // Clearing it afterwards would leave the screen showing busy during that wait.
            mutableUiState.update { uiState ->
                uiState.copy(isChangingProfilePicture = false)
            }
            eventChannel.send(Event.SetPictureResultEvent(response))
        }
    }

    fun deleteProfilePicture(picture: Picture) {
        viewModelScope.launch {
            mutableUiState.update { uiState ->
                uiState.copy(isDeletingProfilePicture = true)
            }

            val response = useCases.deleteProfilePictureUseCase(picture)
            mutableUiState.update { uiState ->
                uiState.copy(isDeletingProfilePicture = false)
            }
            eventChannel.send(Event.DeletePictureResultEvent(response))
        }
    }

    fun uploadProfilePicture(bitmap: Bitmap) {
        viewModelScope.launch {
            mutableUiState.update { uiState ->
                uiState.copy(isUploadingPicture = true)
            }
            // The init fetch may have failed or may still be running, so the URL is retried here.
            // If both requests finish, the later one overwrites uploadUrl.
            if (uploadUrl == null) {
                val response = useCases.getUploadUrlUseCase()
                val data = response.data
                if (data != null) {
                    uploadUrl = data
                }
            }
            val url = uploadUrl
            // When no URL could be obtained, a locally built error response is sent. The UI then
            // handles this failure through the same UploadPictureResultEvent as a server result.
            val event: Event = if (url == null) {
                Event.UploadPictureResultEvent(ApiResponse<Unit>(error = EndpointError(message = "upload url must not be null")))
            } else {
                Event.UploadPictureResultEvent(useCases.uploadPictureUseCase(bitmap, url))
            }
            mutableUiState.update { uiState ->
                uiState.copy(isUploadingPicture = false)
            }
            eventChannel.send(event)
        }
    }
}
