/*
 * Holds the edit-profile form state for the UI and sends one-off results of save actions as
 * events. On creation it loads the current user into the form fields and keeps watching the stored
 * location to set hasLocalLocation. The setters only copy a new value into the state; nothing is
 * sent until saveProfile runs. saveProfile sends the whole form as it stands, while setTags saves
 * tags straight away. Both send their result on the event channel before clearing their busy flag.
 */
package co.solsatra.cleanarch.feature.editProfile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.application.MainApplication
import api.ApiResponse
import usecase.FetchCurrentUserUseCase
import usecase.GetLocalLocationUseCase
import domain.EditProfileTagsUseCase
import domain.EditUserProfileUseCase
import model.EditedProfile
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Gender
import co.solsatra.endpoint.objects.Relationship
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class EditProfileViewModel @Inject constructor(
    private val application: MainApplication,
    private val fetchCurrentUserUseCase: FetchCurrentUserUseCase,
    private val editProfileTagsUseCase: EditProfileTagsUseCase,
    private val editUserProfileUseCase: EditUserProfileUseCase,
    private val getLocalLocationUseCase: GetLocalLocationUseCase
) : ViewModel() {

    /**
     * Every change goes through update, which swaps in a copy, so each change keeps the other
     * fields of the snapshot.
     */
    private val mutableState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableState.asStateFlow()

    /**
     * Created with no capacity argument, so send suspends until a collector of events takes the
     * value. Through receiveAsFlow each event goes to one collector only.
     */
    private val eventChannel = Channel<Event>()
    val events = eventChannel.receiveAsFlow()

    data class UiState(
        val name: String = "",
        val job: String = "",
        val gender: Gender = Gender.ALL,
        val birthday: Long? = null,
        val tags: List<String> = emptyList(),
        val description: String = "",
        val relationship: Relationship = Relationship.DEFAULT,
        val isLoadingProfile: Boolean = false,
        val isEditingProfile: Boolean = false,
        val isEditingProfileTags: Boolean = false,
        val error: EndpointError? = null,
        val hasLocalLocation: Boolean = false
    )

    sealed class Event {
        data class ProfileEditedEvent(val result: EditedProfile) : Event()
        data class SaveTagsEvent(val result: ApiResponse<*>) : Event()
    }

    init {
        loadCurrentUser()
        viewModelScope.launch {
            getLocalLocationUseCase().collect { location ->
                val hasValidLocation = location != null && location.latitude != 0.0 && location.longitude != 0.0
                mutableState.update { old ->
                    old.copy(hasLocalLocation = hasValidLocation)
                }
            }
        }
    }

    private fun loadCurrentUser() {
        viewModelScope.launch {
            mutableState.update {
                it.copy(isLoadingProfile = true)
            }

            // The response is checked for data and for an error separately, so a response carrying
            // both first fills the form and then records the error.
            val response = fetchCurrentUserUseCase()

            val user = response.data
            if (user != null) {
                mutableState.update {
                    it.copy(
                        name = user.getUserName(application),
                        job = user.job,
                        gender = user.gender,
                        birthday = user.birthday,
                        tags = user.tags.map { it.name },
                        description = user.descriptionRaw,
                        relationship = user.relationship,
                        isLoadingProfile = false,
                        error = null
                    )
                }
            }

            val error = response.error
            if (error != null) {
                // The error's retry action reruns this whole load, so it sets the loading flag
                // again and makes a fresh fetch.
                error.onRetry = { loadCurrentUser() }
                mutableState.update {
                    it.copy(
                        isLoadingProfile = false,
                        error = error
                    )
                }
            }
        }
    }

    fun setName(name: String) {
        viewModelScope.launch {
            mutableState.update {
                it.copy(name = name)
            }
        }
    }

    fun setJob(job: String) {
        viewModelScope.launch {
            mutableState.update {
                it.copy(job = job)
            }
        }
    }

    fun setGender(gender: Gender) {
        viewModelScope.launch {
            mutableState.update {
                it.copy(gender = gender)
            }
        }
    }

    fun setBirthday(birthday: Long) {
        viewModelScope.launch {
            mutableState.update {
                it.copy(birthday = birthday)
            }
        }
    }

    fun setDescription(description: String) {
        viewModelScope.launch {
            mutableState.update {
                it.copy(description = description)
            }
        }
    }

    fun setRelationship(relationship: Relationship) {
        viewModelScope.launch {
            mutableState.update {
                it.copy(relationship = relationship)
            }
        }
    }

    fun saveProfile() {
        // Returns at once if a save is still running, so a second tap sends no second request. The
        // flag is read before the coroutine starts.
        if(uiState.value.isEditingProfile) return

        viewModelScope.launch {
            mutableState.update {
                it.copy(isEditingProfile = true)
            }

            // Read after the busy flag is set, so the request carries the form values as they are
            // when the coroutine runs.
            val currentUiState = uiState.value
            val result = editUserProfileUseCase(
                currentUiState.name,
                currentUiState.job,
                currentUiState.gender,
                currentUiState.birthday,
                currentUiState.tags,
                currentUiState.description,
                currentUiState.relationship
            )
            // Suspends here until the UI collects the event, so the busy flag stays set until
            // then.
            eventChannel.send(Event.ProfileEditedEvent(result))
            // The flag is cleared only after this pause, so calls to saveProfile during the pause
            // also return early.
            delay(100)
            mutableState.update {
                it.copy(isEditingProfile = false)
            }
        }
    }

    fun setTags(tags: List<String>) {
        viewModelScope.launch {
            mutableState.update {
                it.copy(isEditingProfileTags = true)
            }
            // Tags are saved on their own, apart from saveProfile, and isEditingProfileTags is the
            // only busy flag for this path.
            val result = editProfileTagsUseCase(tags)
            eventChannel.send(Event.SaveTagsEvent(result))
            mutableState.update {
                it.copy(
                    tags = if(result.error == null) tags else uiState.value.tags,
                    isEditingProfileTags = false
                )
            }
        }
    }

    companion object {
        private val TAG: String = EditProfileViewModel::class.java.simpleName
    }
}
