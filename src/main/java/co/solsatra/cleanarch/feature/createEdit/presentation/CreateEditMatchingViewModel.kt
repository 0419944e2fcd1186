/*
 * Holds the state and one-shot events for a screen that creates a new matching or edits an
 * existing one. The form lives in a single UiState inside a MutableStateFlow. Loaders fill that
 * state from an existing matching, a template or a duplicate, and set Mode to match. Field setters
 * then change one field at a time. createMatching sends the form to matchingCreator; onSubmitEdit
 * and onEditConfirmed reach matchingUpdater through submit, and only in Edit mode. Results and
 * errors reach the UI as Events over a Channel, while collectors started in init keep the user,
 * config and categories in step.
 */
package co.solsatra.cleanarch.feature.createEdit.presentation

import M3.CreateError
import model.EmailVerificationError
import M3.LoadMatchingError
import M3.LoadTemplateError
import M3.SubmitError
import M3.TopBarAction
import repository.AppRepository
import repository.MatchingRepository
import repository.TemplateRepository
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.MatchingDuplicate
import co.solsatra.cleanarch.domain.model.Template
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.AppConfig.Companion.PremiumNav
import co.solsatra.endpoint.objects.Category
import co.solsatra.endpoint.objects.Gender
import co.solsatra.endpoint.objects.GenderRatio
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.Place
import co.solsatra.endpoint.objects.User
import analytics.AnalyticsEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import q4.MatchingValidator
import q4.UseCases
import w7.UiError
import w7.UiText
import w7.toMatchingUiError
import w7.toTemplateUiError

/**
 * Hilt supplies the use cases and the three repositories; every network call here runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
@HiltViewModel
class CreateEditMatchingViewModel @Inject constructor(private val useCases: UseCases, private val matchingRepository: MatchingRepository, private val appRepository: AppRepository, private val templateRepository: TemplateRepository) : ViewModel() {

    companion object {
        private val TAG = CreateEditMatchingViewModel::class.java.simpleName
    }

    //region Ui State
    sealed class Mode {
        data object CreateFromScratch : Mode()
        data class CreateFromTemplate(val template: Template) : Mode()
        data class CreateFromDuplicate(val duplicate: MatchingDuplicate) : Mode()
        /**
         * Mode records where the form data came from. Edit also keeps the loaded Matching:
         * onSubmitEdit compares the new size against its maxUsers, and submit sends its id to the
         * updater.
         */
        data class Edit(val matching: Matching) : Mode()
    }

    /**
     * googlePlaceId is 0L when no place is known, which is what toLocation produces for a null
     * place.
     */
    data class Location(val name: String = "", val googlePlaceId: Long = 0L)

    /**
     * Each field defaults to an empty form, with a size of 6 and no time (0L). isCreatingMatching
     * and isEditingMatching are true only while a create or update call is in flight.
     * isChatAllowed is stored in positive form and negated when passed to the updater.
     */
    data class UiState(
        val mode: Mode = Mode.CreateFromScratch,
        val size: Int = 6,
        val userGender: Gender = Gender.ALL,
        val title: String = "",
        val description: String = "",
        val category: Category? = null,
        val isInviteOnly: Boolean = false,
        val time: Long = 0L,
        val genderRatio: GenderRatio = GenderRatio.DEFAULT,
        val location: Location = Location(),
        val isCreatingMatching: Boolean = false,
        val isEditingMatching: Boolean = false,
        val isDuplicateAllowed: Boolean = false,
        val isLoading: Boolean = false,
        val error: UiError? = null,
        val currentUser: User? = null,
        val showXxlMatchingSize: Boolean = false,
        val remainingXxlQuota: Int = 0,
        val isExemptedFromXxlQuota: Boolean = false,
        val showGroupChat: Boolean = false,
        val isChatAllowed: Boolean = true,
        val allCategories: List<Category> = emptyList()
    )

    /**
     * Declared internal rather than private so other code in the module can write it; the UI
     * should observe the read-only uiState.
     */
    internal val mutableState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = mutableState.asStateFlow()
    //endregion

    //region Event
    sealed class Event {
        data object NavigateBackEvent : Event()
        data object NoProfilePictureErrorEvent : Event()
        data class CreateEditMissingFieldsEvent(val validationResult: MatchingValidator.Result.Invalid) : Event()
        data class MatchingCreatedSuccessEvent(val matching: Matching) : Event()
        data class MatchingEditedSuccessEvent(private val matching: Matching) : Event()
        data class EmailNotVerifiedErrorEvent(val emailAddress: String) : Event()
        data object CreateNotAllowedErrorEvent : Event()
        data class SendVerificationEmailSuccessEvent(val emailAddress: String) : Event()
        data object UserHasNoLocationErrorEvent : Event()
        data object DateInPastErrorEvent : Event()
        data object MaxUsersSmallerThanJoinedUsersErrorEvent : Event()
        class NavigateToOldPremium(val trigger: Trigger, val selectedPackageId: String) : Event()
        class NavigateToNewPremium(val trigger: Trigger, val selectedPackageId: String) : Event()
        class NavigateToPromotion(val trigger: Trigger) : Event()
        data object NetworkErrorEvent : Event()
        data object UnknownErrorEvent : Event()
        data object XxlQuotaUsedUpErrorEvent : Event()
        data object EditSizeIncreasedEvent : Event()
    }

    /**
     * The Channel has default (rendezvous) capacity, so send suspends until a collector takes the
     * event. receiveAsFlow hands each event to a single collector and does not replay it.
     */
    internal val eventChannel = Channel<Event>()
    val eventFlow: Flow<Event> = eventChannel.receiveAsFlow()
    //endregion

    // Retry action offered when loading the matching fails
    private fun editTopBarAction(matchingId: Long): TopBarAction {
        // Retrying calls onMatchingLoaded again with the same id, which starts a fresh load.
        return TopBarAction(UiText.Resource(R.string.action_try_again)) {
            viewModelScope.launch { onMatchingLoaded(matchingId) }
        }
    }

    // Action offered when the matching to edit does not exist
    private val topBarAction: TopBarAction by lazy { TopBarAction(UiText.Resource(R.string.action_back)) { viewModelScope.launch { sendNavigateBackEvent() } } }

    // Retry action offered when loading the template fails
    private fun templateTopBarAction(templateId: Long): TopBarAction {
        // Retrying calls onTemplateLoaded again with the same template id.
        return TopBarAction(UiText.Resource(R.string.action_try_again)) {
            viewModelScope.launch { onTemplateLoaded(templateId) }
        }
    }

    /**
     * Starts four independent coroutines. The first reads the app config once. The other three
     * collect for the whole life of the ViewModel and pass this instance to their collector.
     */
    init {
        viewModelScope.launch {
            val config = useCases.appConfig.flow.first().data
            // The matching config is refreshed when no config is available yet, as well as when
            // the feature flag is on. Only a loaded config with the flag off skips the refresh.
            if (config == null || config.isFeatureActive("matching_create_xxl"))
                useCases.matchingConfig.refresh()
        }

        viewModelScope.launch {
            useCases.currentUser.flow.collect(UserCollector(this@CreateEditMatchingViewModel))
        }

        viewModelScope.launch {
            useCases.appConfig.flow.collect(AppConfigCollector(this@CreateEditMatchingViewModel))
        }

        viewModelScope.launch {
            useCases.categories.flow.collect(MatchesCollector(this@CreateEditMatchingViewModel))
        }
    }

    /**
     * Runs on the IO dispatcher and reads a single snapshot of the state after raising the busy
     * flag. Outside Edit mode it returns without calling the updater.
     */
    private fun submit(trigger: Trigger) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableState.update { state -> state.copy(isEditingMatching = true) }
            val current = uiState.value
            val mode = current.mode
            if (mode !is Mode.Edit) return@launch
            val result = useCases.matchingUpdater.update(
                mode.matching.id,
                current.time,
                current.size,
                current.title,
                current.genderRatio,
                current.category,
                current.description,
                current.location.googlePlaceId,
                current.isInviteOnly,
                current.isDuplicateAllowed,
                !current.isChatAllowed
            )

            // The busy flag is cleared before any event is sent. send can suspend until the UI
            // collects it, and clearing first keeps the screen from looking busy in the meantime.
            mutableState.update { state -> state.copy(isEditingMatching = false) }

            // FORBIDDEN_WORDING is reported to the UI the same way as UNKNOWN.
            result.error?.let { error ->
                when (error) {
                    is SubmitError.Validation.Invalid -> eventChannel.send(Event.CreateEditMissingFieldsEvent(error.result))
                    SubmitError.Reason.DATE_IN_PAST -> eventChannel.send(Event.DateInPastErrorEvent)
                    SubmitError.Reason.MAX_USERS_LOWER_THAN_JOINED_USERS -> eventChannel.send(Event.MaxUsersSmallerThanJoinedUsersErrorEvent)
                    SubmitError.Reason.FORBIDDEN_WORDING -> eventChannel.send(Event.UnknownErrorEvent)
                    SubmitError.Reason.NETWORK -> eventChannel.send(Event.NetworkErrorEvent)
                    SubmitError.Reason.UNKNOWN -> eventChannel.send(Event.UnknownErrorEvent)
                    SubmitError.Reason.XXL_QUOTA_USED_UP -> eventChannel.send(Event.XxlQuotaUsedUpErrorEvent)
                }
            }

            // On success the submission is tracked in analytics first, and only then is the
            // success event sent.
            result.data?.let { matching ->
                useCases.analytics.track(AnalyticsEvent.MatchingSubmitted(matching, trigger))
                eventChannel.send(Event.MatchingEditedSuccessEvent(matching))
            }
        }
    }

    /**
     * Prefills the form from a matching to duplicate. On error it only clears isLoading and leaves
     * error untouched, unlike the other loaders. isDuplicateAllowed and isChatAllowed keep their
     * current values.
     */
    fun onDuplicateLoaded(matchingId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableState.update { state -> state.copy(isLoading = true) }
            val result = useCases.matchingDuplicateSource.load(matchingId)
            if (result.error != null) {
                mutableState.update { state -> state.copy(isLoading = false) }
            }
            result.data?.let { duplicate ->
                mutableState.update { state -> state.copy(
                    mode = Mode.CreateFromDuplicate(duplicate),
                    size = duplicate.maxUsers,
                    userGender = uiState.value.userGender,
                    title = duplicate.title,
                    description = duplicate.description,
                    category = duplicate.category,
                    isInviteOnly = duplicate.isDoorman,
                    time = duplicate.dateTime,
                    genderRatio = duplicate.genderRatio,
                    location = toLocation(duplicate.place),
                    isLoading = false
                ) }
            }
        }
    }

    /**
     * Builds the display name as "name, address", with an empty string for each missing part. For
     * example, name "Park" and a null address give "Park, ", and a null place gives ", " with id
     * 0L.
     */
    private fun toLocation(place: Place?): Location {
        return Location("${place?.name ?: ""}, ${place?.address ?: ""}", place?.googlePlaceId ?: 0L)
    }

    /**
     * Loads the matching to edit on IO and switches to Edit mode. The size comes from
     * details.maxUsers when details exist, and falls back to the top-level maxUsers otherwise.
     */
    fun onMatchingLoaded(matchingId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableState.update { state -> state.copy(isLoading = true) }
            val result = matchingRepository.getMatching(matchingId)
            result.data?.let { matching ->
                val maxUsers = matching.details?.maxUsers ?: matching.maxUsers
                val config = useCases.appConfig.flow.firstOrNull()?.data
                val showGroupChat = if (config != null) {
                    // && binds tighter than ||. With maxUsers 20 and only
                    // disable_xxl_matching_chat active the result is true; with maxUsers 8 and the
                    // same flags it is false. Without a config it is false.
                    config.isFeatureActive("disable_matching_chat") ||
                        maxUsers > 12 && config.isFeatureActive("disable_xxl_matching_chat")
                } else {
                    false
                }
                // Both flags stick: a size above 12 switches them on, and a smaller matching never
                // switches off a value that was already true.
                val showXxlMatchingSize = (matching.details?.maxUsers ?: matching.maxUsers) > 12 || uiState.value.showXxlMatchingSize
                val isExemptedFromXxlQuota = (matching.details?.maxUsers ?: matching.maxUsers) > 12 || uiState.value.isExemptedFromXxlQuota
                mutableState.update {
                    uiState.value.copy(
                        mode = Mode.Edit(matching),
                        size = maxUsers,
                        userGender = uiState.value.userGender,
                        title = matching.title,
                        description = matching.descriptionRaw,
                        category = matching.category,
                        isInviteOnly = matching.isDoorman,
                        time = matching.dateTime,
                        genderRatio = matching.genderRatio,
                        location = toLocation(matching.place),
                        isDuplicateAllowed = matching.isDuplicateAllowed,
                        isLoading = false,
                        showXxlMatchingSize = showXxlMatchingSize,
                        isExemptedFromXxlQuota = isExemptedFromXxlQuota,
                        showGroupChat = showGroupChat,
                        isChatAllowed = matching.isChatAllowed()
                    )
                }
            }

            // DOES_NOT_EXIST offers a back action, since retrying cannot help; NETWORK and UNKNOWN
            // offer a retry of this same load.
            val error = result.error?.let { error ->
                error.toMatchingUiError(
                    when (error) {
                        LoadMatchingError.DOES_NOT_EXIST -> topBarAction
                        LoadMatchingError.NETWORK, LoadMatchingError.UNKNOWN -> editTopBarAction(matchingId)
                    }
                )
            }
            // On success error is null here, so a successful retry also clears the error shown by
            // the previous failed attempt.
            mutableState.update { state -> state.copy(isLoading = false, error = error) }
        }
    }

    /**
     * Runs on the default dispatcher of viewModelScope, not IO. A template always resets
     * invite-only to false and the gender ratio to MIXED.
     */
    fun onTemplateLoaded(id: Long) {
        viewModelScope.launch {
            mutableState.update { state -> state.copy(isLoading = true) }
            val templateResult = templateRepository.getTemplate(id)

            templateResult.data?.let { template ->
                mutableState.update { state -> state.copy(
                    mode = Mode.CreateFromTemplate(template),
                    size = template.maxUsers,
                    title = template.title,
                    description = template.description,
                    category = template.category,
                    isInviteOnly = false,
                    time = template.dateTime,
                    genderRatio = GenderRatio.MIXED,
                    location = toLocation(template.place)
                )}
            }

            val error = templateResult.error?.let { error ->
                error.toTemplateUiError(
                    when (error) {
                        LoadTemplateError.NETWORK, LoadTemplateError.UNKNOWN -> templateTopBarAction(id)
                    }
                )
            }
            // As with matchings, a null error clears any earlier load error.
            mutableState.update { state -> state.copy(isLoading = false, error = error) }
        }
    }

    /**
     * Only the presence of data in the result is checked. The email in the success event comes
     * from currentUser in the state, or is empty when there is no user.
     */
    fun onEmailChecked() {
        viewModelScope.launch {
            val result = appRepository.currentEmail()
            if (result.data != null) {
                val email = uiState.value.currentUser?.email.orEmpty()
                eventChannel.send(Event.SendVerificationEmailSuccessEvent(email))
            }
            result.error?.let { error ->
                when (error) {
                    EmailVerificationError.NETWORK -> eventChannel.send(Event.NetworkErrorEvent)
                    EmailVerificationError.UNKNOWN -> eventChannel.send(Event.UnknownErrorEvent)
                }
            }
        }
    }

    /**
     * The config may be null when the flow ends without emitting; navigateToPremium receives that
     * null together with the trigger and picks one of three destinations.
     */
    fun onPremiumNavigation(trigger: Trigger, selectedPackageId: String) {
        viewModelScope.launch {
            val config = useCases.appConfig.flow.firstOrNull()
            val event = when (AppConfig.navigateToPremium(config?.data, trigger)) {
                PremiumNav.PROMOTION -> Event.NavigateToPromotion(trigger)
                PremiumNav.OLD -> Event.NavigateToOldPremium(trigger, selectedPackageId)
                PremiumNav.NEW -> Event.NavigateToNewPremium(trigger, selectedPackageId)
            }
            eventChannel.send(event)
        }
    }

    /**
     * If the size grew, it sends EditSizeIncreasedEvent instead of submitting. For example, a
     * stored maxUsers of 8 with a size of 10 sends the event, while 8 or 6 submits at once.
     * Outside Edit mode nothing happens.
     */
    fun onSubmitEdit(trigger: Trigger) {
        viewModelScope.launch {
            val mode = uiState.value.mode
            if (mode is Mode.Edit) {
                val size = uiState.value.size
                if (size > (mode.matching.details?.maxUsers ?: mode.matching.maxUsers)) {
                    eventChannel.send(Event.EditSizeIncreasedEvent)
                } else {
                    submit(trigger)
                }
            }
        }
    }

    /**
     * Submits without the size comparison that onSubmitEdit makes.
     */
    fun onEditConfirmed(trigger: Trigger) {
        submit(trigger)
    }

    /**
     * This setter, like the others for single fields below, replaces one field through update, so
     * concurrent changes to other fields are not lost.
     */
    fun onTitleUpdated(title: String) {
        viewModelScope.launch { mutableState.update { it.copy(title = title) } }
    }

    /**
     * Applies an already loaded template the same way onTemplateLoaded does, but without fetching.
     * It clears isLoading and leaves any error as it is.
     */
    fun onTemplateUpdated(template: Template) {
        viewModelScope.launch {
            mutableState.update { current ->
                current.copy(
                    mode = Mode.CreateFromTemplate(template),
                    size = template.maxUsers,
                    title = template.title,
                    description = template.description,
                    category = template.category,
                    isInviteOnly = false,
                    time = template.dateTime,
                    genderRatio = GenderRatio.MIXED,
                    location = toLocation(template.place),
                    isLoading = false
                )
            }
        }
    }

    fun onDescriptionUpdated(description: String) {
        viewModelScope.launch { mutableState.update { it.copy(description = description) } }
    }

    fun onCategoryChanged(category: Category?) {
        viewModelScope.launch { mutableState.update { it.copy(category = category) } }
    }

    fun onInviteOnlyChanged(isChecked: Boolean) {
        viewModelScope.launch { mutableState.update { it.copy(isInviteOnly = isChecked) } }
    }

    /**
     * The display name and the place id are set together, so they cannot refer to different
     * places.
     */
    fun onNameUpdated(name: String, googlePlaceId: Long) {
        viewModelScope.launch {
            mutableState.update { current ->
                current.copy(location = Location(name, googlePlaceId))
            }
        }
    }

    fun onTimeUpdated(time: Long) {
        viewModelScope.launch {
            mutableState.update { current ->
                current.copy(time = time)
            }
        }
    }

    /**
     * No range check happens here; the size is compared against the stored maxUsers only when an
     * edit is submitted.
     */
    fun onSizeChanged(size: Int) {
        viewModelScope.launch { mutableState.update { it.copy(size = size) } }
    }

    /**
     * Stored as allowed/not allowed; submit passes the negation to the updater.
     */
    fun onGroupChatChecked(value: Boolean) {
        viewModelScope.launch { mutableState.update { it.copy(isChatAllowed = value) } }
    }

    /**
     * Runs synchronously and takes effect only for a female user. Checking sets FEMALE_ONLY,
     * unchecking sets MIXED, and for any other user gender the call does nothing.
     */
    fun onGenderFemaleToggled(isChecked: Boolean) {
        if (mutableState.value.userGender == Gender.FEMALE)
            mutableState.update { it.copy(genderRatio = if (isChecked) GenderRatio.FEMALE_ONLY else GenderRatio.MIXED) }
    }

    /**
     * The male counterpart: it acts only when userGender is MALE, switching between MALE_ONLY and
     * MIXED.
     */
    fun onGenderMaleToggled(isChecked: Boolean) {
        if (mutableState.value.userGender == Gender.MALE)
            mutableState.update { it.copy(genderRatio = if (isChecked) GenderRatio.MALE_ONLY else GenderRatio.MIXED) }
    }

    fun onDuplicateAllowedChanged(value: Boolean) {
        viewModelScope.launch { mutableState.update { it.copy(isDuplicateAllowed = value) } }
    }

    /**
     * Runs on IO and reads every field from uiState.value when the call is built.
     * isDuplicateAllowed and isChatAllowed are not sent on creation.
     */
    fun createMatching(trigger: Trigger) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableState.update { state -> state.copy(isCreatingMatching = true) }
            val result = useCases.matchingCreator.create(
                trigger,
                uiState.value.time,
                uiState.value.size,
                uiState.value.title,
                uiState.value.genderRatio,
                uiState.value.category,
                uiState.value.description,
                uiState.value.location.googlePlaceId,
                uiState.value.isInviteOnly
            )

            result.error?.let { error ->
                when (error) {
                    is CreateError.Validation.Invalid -> eventChannel.send(Event.CreateEditMissingFieldsEvent(error.result))
                    CreateError.Reason.NO_PROFILE_PICTURE -> eventChannel.send(Event.NoProfilePictureErrorEvent)
                    CreateError.Reason.EMAIL_NOT_VERIFIED -> {
                        // Falls back to an empty address when no current user has been collected
                        // yet.
                        val email = uiState.value.currentUser?.email.orEmpty()
                        eventChannel.send(Event.EmailNotVerifiedErrorEvent(email))
                    }
                    CreateError.Reason.DATE_IN_PAST -> eventChannel.send(Event.DateInPastErrorEvent)
                    CreateError.Reason.FORBIDDEN_WORDING -> eventChannel.send(Event.UnknownErrorEvent)
                    CreateError.Reason.USER_HAS_NO_LOCATION -> eventChannel.send(Event.UserHasNoLocationErrorEvent)
                    CreateError.Reason.NETWORK -> eventChannel.send(Event.NetworkErrorEvent)
                    CreateError.Reason.UNKNOWN -> eventChannel.send(Event.UnknownErrorEvent)
                    CreateError.Reason.XXL_QUOTA_USED_UP -> eventChannel.send(Event.XxlQuotaUsedUpErrorEvent)
                    CreateError.Reason.NOT_ALLOWED -> eventChannel.send(Event.CreateNotAllowedErrorEvent)
                }
            }

            // Unlike submit, the busy flag is cleared only after any error event has been
            // received, so the UI stays busy until it takes that event.
            mutableState.update { state -> state.copy(isCreatingMatching = false) }

            result.data?.let { matching ->
                eventChannel.send(Event.MatchingCreatedSuccessEvent(matching))
            }
        }
    }
}
