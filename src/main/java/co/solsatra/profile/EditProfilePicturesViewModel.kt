/*
 * Backs a profile-picture editing screen with one StateFlow of UiState that combines the device
 * location, the current user's pictures, a busy flag per action and a single pending result event.
 * The init block starts collectors for location and user data, prefetches an upload URL and
 * refreshes the user. Each action sets its busy flag, awaits a PictureUseCases call, then clears
 * the flag and stores the result as an event in the same update. The UI should call onEvent after
 * handling an event so it is not shown again.
 */
package co.solsatra.profile

import android.graphics.Bitmap
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Picture
import co.solsatra.endpoint.objects.UploadUrl
import k2.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import o2.FetchCurrentUserUseCase
import o2.GetCurrentUserUseCase
import o2.GetLocalLocationUseCase
import q2.PictureUseCases

class EditProfilePicturesViewModel(
    private val getLocalLocationUseCase: GetLocalLocationUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val fetchCurrentUserUseCase: FetchCurrentUserUseCase,
    private val pictureUseCases: PictureUseCases,
) : ViewModel() {

    // region State

    data class UiState(
        val pictures: List<Picture>? = null,
        val location: Location? = null,
        val isLoading: Boolean = false,
        val isDeletingProfilePicture: Boolean = false,
        val isChangingProfilePicture: Boolean = false,
        val isUploadingPicture: Boolean = false,
        val event: UiEvent? = null,
    )

    /**
     * Each subclass wraps the raw ApiResult of one action. Because UiState holds only one event, a
     * newer result replaces an earlier one that has not been consumed.
     */
    sealed class UiEvent {

        class DeleteResultEvent(val result: ApiResult<*>) : UiEvent()

        class SetPictureResultEvent(val result: ApiResult<*>) : UiEvent()

        class UploadResultEvent(val result: ApiResult<*>) : UiEvent()

    }

    /**
     * All writes use update, so concurrent coroutines never overwrite each other's fields with a
     * stale copy.
     */
    private val mutableUiState = MutableStateFlow(UiState())
    val uiState = mutableUiState.asStateFlow()

    // region Private properties

    /**
     * Used to cache upload urls.
     */
    private var uploadUrl: UploadUrl? = null

    // endregion

    // region Init block

    init {
        viewModelScope.launch {
            getLocalLocationUseCase().collect { location ->
                mutableUiState.update { state -> state.copy(location = location) }
            }
        }
        viewModelScope.launch {
            // Pictures become null whenever the emitted result carries no data, not just on the
            // first emission.
            getCurrentUserUseCase().collect { result ->
                mutableUiState.update { state -> state.copy(pictures = result.data?.pictures) }
            }
        }
        // Prefetches the URL so the first upload need not wait for it. A failed fetch leaves the
        // cache null, and uploadPicture retries.
        viewModelScope.launch {
            val result = pictureUseCases.fetchUploadUrl()
            val url = result.data
            if (url != null) {
                uploadUrl = url
            }
        }
        // Runs after the collectors are launched. The fetch result is discarded here, so pictures
        // change only through the collector above.
        loadCurrentUser()
    }

    // endregion

    // region Methods

    fun deletePicture(picture: Picture) {
        viewModelScope.launch {
            mutableUiState.update { state -> state.copy(isDeletingProfilePicture = true) }
            val deleteResult = pictureUseCases.deletePicture(picture)
            mutableUiState.update { state ->
                state.copy(
                    isDeletingProfilePicture = false,
                    event = UiEvent.DeleteResultEvent(deleteResult),
                )
            }
        }
    }

    /**
     * Matching is by runtime class. For example, acknowledging a DeleteResultEvent while an
     * UploadResultEvent is pending leaves the upload event in place.
     */
    fun onEvent(event: UiEvent) {
        // Only remove the specific type of event.
        if (uiState.value.event?.javaClass == event.javaClass) {
            mutableUiState.update { state -> state.copy(event = null) }
        }
    }

    fun loadCurrentUser() {
        viewModelScope.launch {
            mutableUiState.update { state -> state.copy(isLoading = true) }
            fetchCurrentUserUseCase()
            mutableUiState.update { state -> state.copy(isLoading = false) }
        }
    }

    fun setProfilePicture(picture: Picture) {
        viewModelScope.launch {
            mutableUiState.update { state -> state.copy(isChangingProfilePicture = true) }
            val setPictureResult = pictureUseCases.setProfilePicture(picture)
            mutableUiState.update { state ->
                state.copy(
                    isChangingProfilePicture = false,
                    event = UiEvent.SetPictureResultEvent(setPictureResult),
                )
            }
        }
    }

    fun uploadPicture(bitmap: Bitmap) {
        viewModelScope.launch {
            mutableUiState.update { state -> state.copy(isUploadingPicture = true) }

            // Fetch the upload url if it was not cached yet
            if (uploadUrl == null) {
                // Only reached when neither the init prefetch nor an earlier upload cached a URL.
                // A failed fetch leaves the cache null for the next call.
                val result = pictureUseCases.fetchUploadUrl()
                val url = result.data
                if (url != null) {
                    uploadUrl = url
                }
            }

            // If the upload url is not null, upload the picture
            val uploadUrl = uploadUrl
            val uploadResultEvent = if (uploadUrl != null) {
                val uploadPictureResult = pictureUseCases.uploadPicture(bitmap, uploadUrl)
                UiEvent.UploadResultEvent(uploadPictureResult)
            } else {
                // A missing URL still produces an UploadResultEvent, so the UI handles success and
                // failure through the same event type.
                UiEvent.UploadResultEvent(
                    result = ApiResult(
                        error = EndpointError(errorMessage = "upload url must not be null"),
                    ),
                )
            }

            mutableUiState.update { state ->
                state.copy(isUploadingPicture = false, event = uploadResultEvent)
            }
        }
    }

    // endregion
}
