package co.solsatra.cleanarch.feature.matchingDetail.presentation

import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.PriorityBoardingStatus
import co.solsatra.cleanarch.domain.model.Template
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.MatchingStatus
import co.solsatra.endpoint.objects.User
import com.android.billingclient.api.Purchase
import common.BillingClientUtil
import common.Resource
import detail.InvitePermission
import detail.MatchingDetail
import domain.MatchingDetailUseCases
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.EmailVerificationError
import model.MatchingErrorKind
import model.MatchingLoadError
import model.PriorityBoardingActivationError
import model.PurchaseMatchingError
import model.PurchaseValidationError
import model.RequestError
import model.TemplateError
import model.TopBarAction
import repository.AppRepository
import repository.MatchingRepository
import repository.TemplateRepository
import tracking.ViewSource
import ui.UiError
import ui.UiText
import ui.toUiError

/**
 * ViewModel for the Matching Detail screen.
 */
class MatchingDetailViewModel(
    val mode: ViewMode,
    private val trigger: Trigger,
    private val useCases: MatchingDetailUseCases,
    private val matchingRepository: MatchingRepository,
    private val appRepository: AppRepository,
    private val templateRepository: TemplateRepository,
    private val billingClientUtil: BillingClientUtil,
) : ViewModel() {


    /**
     * Snapshot of everything the screen renders. It is replaced only through
     * mutableUiState.update, so each change is a copy, never an in-place mutation.
     */
    data class UiState(
        // user grid
        val userGridUsers: List<User> = listOf(),
        val userGridMaxUsers: Int = 6,

        val currentUser: User? = null,

        // ui
        val error: UiError? = null,
        val isLoading: Boolean = false,
        val isLoadingLinear: Boolean = false,
        val isLoadingFinished: Boolean = false,

        val abTestPreSelectedTabId: String = "",

        val matchingDetail: MatchingDetail = MatchingDetail(),

        // guards against starting the waiting period check twice
        val isCheckingWaitingPeriod: Boolean = false,

        val priorityBoardingStatus: PriorityBoardingStatus? = null
    )

    /**
     * Chooses the data source for the whole ViewModel. Most public actions return at once unless
     * the mode is Detail. Only loadTemplatePreview and the template branch of init work in
     * PreviewTemplate.
     */
    sealed class ViewMode {
        data class Detail(val matchingId: Long) : ViewMode()
        /**
         * template is mutable and is filled in by loadTemplatePreview once the template has
         * loaded. It stays null until then, or if loading fails.
         */
        data class PreviewTemplate(
            val templateId: Long,
            var template: Template? = null,
        ) : ViewMode()
    }

    companion object {
        private val LOG_TAG = MatchingDetailViewModel::class.java.simpleName
    }

    /**
     * Lazy, so the click handler reaching eventChannel is built only on first access, after all
     * properties have been initialised.
     */
    private val actionButton: TopBarAction by lazy {
        TopBarAction(UiText.Resource(R.string.base_join)) {
            viewModelScope.launch {
                eventChannel.send(MatchingDetailEvent.NavigateBackEvent)
            }
        }
    }

    /**
     * Also used as the retry action of the confirm button, so it must stay callable more than
     * once. Each call shows the full-screen loader again.
     */
    private fun loadMatching() {
        if (mode !is ViewMode.Detail) {
            return
        }

        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            val result = matchingRepository.loadMatching(mode.matchingId)
            val loadedMatching = result.data
            val user = useCases.currentUserUseCase().invoke().first().data
            // Assigns the field in a separate coroutine so this one can go on to clear the loader
            // without waiting for it.
            viewModelScope.launch {
                if (loadedMatching != null && user != null) {
                    matching = loadedMatching
                }
            }

            // On a failed load, the grid falls back to an empty list and keeps the previous
            // maximum. isLoadingFinished is set either way, so the screen leaves its initial state
            // even on error.
            mutableUiState.update {
                it.copy(
                    isLoading = false,
                    isLoadingFinished = true,
                    userGridUsers = result.data?.joinedUsers ?: listOf(),
                    userGridMaxUsers = result.data?.maxUsers ?: it.userGridMaxUsers
                )
            }

            // The view is tracked only when the matching actually loaded.
            if (result.data != null) {
                useCases.trackMatchingViewUseCase()
                    .invoke(mode.matchingId, trigger)
            }
        }
    }

    /**
     * Retry action attached to a load error. Pressing it reloads the matching from scratch.
     */
    private fun createConfirmButton(): TopBarAction {
        return TopBarAction(UiText.Resource(R.string.dialog_ok)) {
            viewModelScope.launch {
                loadMatching()
            }
        }
    }

    /**
     * Retry action for a template load error (see loadTemplatePreview). It reloads the preview,
     * not a matching.
     */
    private fun createCancelButton(): TopBarAction {
        return TopBarAction(UiText.Resource(R.string.dialog_ok)) {
            viewModelScope.launch {
                loadTemplatePreview()
            }
        }
    }

    // events
    private val eventChannel = Channel<MatchingDetailEvent>()
    /**
     * Rendezvous channel: send suspends until the screen collects it. receiveAsFlow delivers each
     * event to one collector only, so events are not replayed after a configuration change.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * Latest loaded matching. It is passed to purchase validation, so it is null if a purchase
     * arrives before the matching has loaded.
     */
    private var matching: Matching? = null

    var scrollPosition: Int? = null

    /**
     * Makes onMatchingOpened mark the matching as seen at most once per ViewModel instance.
     */
    private var matchingOpenedTracked = false

    private var dataRequested = false

    /**
     * This runs after the property initialisers above, so eventChannel and mutableUiState already
     * exist here. Moving these properties below init would make them null when first used.
     */
    init {
        viewModelScope.launch {
            useCases.currentUserUseCase().invoke().collect { result ->
                mutableUiState.update { it.copy(currentUser = result.data) }
            }
        }

        // combine emits only after both the matching flow and the user flow have each emitted at
        // least once. Results without matching or user data are ignored, so the last good state
        // remains.
        viewModelScope.launch {
            if (mode is ViewMode.Detail) {
                combine(
                    matchingRepository.getMatchingFlow(mode.matchingId),
                    useCases.currentUserUseCase().invoke()
                ) { matchingResult, userResult ->
                    val loadedMatching = matchingResult.data
                    if (loadedMatching != null && userResult.data != null) {
                        matching = loadedMatching
                        mutableUiState.update {
                            it.copy(
                                isLoadingLinear = false,
                                isLoadingFinished = true,
                                userGridUsers = loadedMatching.joinedUsers ?: listOf(),
                                userGridMaxUsers = loadedMatching.maxUsers,
                                priorityBoardingStatus = loadedMatching.priorityBoarding.status
                            )
                        }
                    }
                }.collect()
            }
        }

        // Initial one-shot load. It runs alongside the observing flow above, which keeps the state
        // current afterwards.
        viewModelScope.launch {
            when (mode) {
                is ViewMode.Detail -> {
                    loadMatching()
                }

                is ViewMode.PreviewTemplate -> {
                    loadTemplatePreview()
                }
            }
        }

        viewModelScope.launch {
            useCases.appConfigUseCase().invoke().collect { result ->
                mutableUiState.update {
                    // An empty string means no preselected tab when the config has no data.
                    it.copy(abTestPreSelectedTabId = result.data?.preSelectedConclusionTabId() ?: "")
                }
            }
        }

        // Every purchase emitted by the billing client is validated here for as long as the
        // ViewModel lives.
        viewModelScope.launch { billingClientUtil.purchaseFlow.collect { processPurchase(it) } }
        viewModelScope.launch {
            appRepository.getShareEvents().collect { eventChannel.send(MatchingDetailEvent.ShareEvent) }
        }
    }

    /**
     * Builds the screen from a template instead of a matching. The grid shows only the current
     * user, if any, as already joined.
     */
    private fun loadTemplatePreview() {
        if (mode !is ViewMode.PreviewTemplate) {
            return
        }

        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }

            val templateResult = templateRepository.getTemplate(mode.templateId)
            // Only network and unknown errors exist here. Both get a retry button that reloads the
            // preview.
            val error = templateResult.error?.let {
                when (it) {
                    TemplateError.NETWORK, TemplateError.UNKNOWN -> it.toUiError(createCancelButton())
                }
            }
            mutableUiState.update {
                val matchingDetail = MatchingDetail.from(templateResult.data)
                val user = useCases.currentUserUseCase().invoke().first().data
                mode.template = templateResult.data
                val template = templateResult.data
                // Example: a template with maxUsers 20 gives a grid of 12 slots, while
                // matchingDetail.maxUsers below still reports 20. A missing template keeps the
                // previous grid size.
                var maxUsers = template?.maxUsers ?: it.userGridMaxUsers
                val users = if (user != null) listOf(user) else listOf()
                // the grid holds at most 12 users
                if (maxUsers > 12) {
                    maxUsers = 12
                }
                it.copy(
                    userGridUsers = users,
                    userGridMaxUsers = maxUsers,
                    error = error,
                    isLoading = false,
                    isLoadingFinished = true,
                    matchingDetail = matchingDetail.copy(
                        joinedUserCount = if (user != null) 1 else 0,
                        maxUsers = template?.maxUsers ?: it.matchingDetail.maxUsers
                    )
                )
            }
            val template = templateResult.data
            if (template != null) {
                useCases.trackTemplateViewUseCase().invoke(template, trigger)
            }
        }
    }

    /**
     * With no data returned, both flags are false. A finished matching counts as full even if
     * seats remain.
     */
    fun updateMatchingAvailability() {
        if (mode !is ViewMode.Detail) {
            return
        }
        viewModelScope.launch {
            val result =
                useCases.matchingAvailabilityUseCase().invoke(mode.matchingId, trigger)

            val availableMatching = result.data
            val isFull = availableMatching != null &&
                    (availableMatching.isFull() || availableMatching.status == MatchingStatus.FINISHED)
            val isAvailable =
                availableMatching != null &&
                        availableMatching.priorityBoarding.status == PriorityBoardingStatus.AVAILABLE
            eventChannel.send(
                MatchingDetailEvent.MatchingAvailabilityEvent(
                    isFull = isFull,
                    priorityBoardingAvailable = isAvailable
                )
            )
        }
    }

    /**
     * The linear loader is turned on before the coroutine starts, so it shows at once. It is
     * cleared at the end whether the call succeeded or failed.
     */
    fun abortPriorityBoarding() {
        val detailMode = mode as? ViewMode.Detail
        if (detailMode != null) {
            val matchingId = detailMode.matchingId
            mutableUiState.update { it.copy(isLoadingLinear = true) }
            viewModelScope.launch {
                val result = matchingRepository.abortPriorityBoarding(matchingId)

                when (result.error) {
                    RequestError.NETWORK -> MatchingDetailEvent.NetworkErrorEvent
                    RequestError.UNKNOWN -> MatchingDetailEvent.PriorityBoardingAbortErrorEvent
                    null -> null
                }?.let { eventChannel.send(it) }

                // On success the current user is refreshed, presumably because it carries priority
                // boarding data. This happens after the success event has been sent.
                result.data?.let {
                    useCases.analyticsUtil().trackEvent(AnalyticsEvent.PriorityBoardingAborted(it))
                    eventChannel.send(MatchingDetailEvent.PriorityBoardingAbortSuccessEvent)
                    useCases.refreshCurrentUserUseCase().invoke()
                }

                mutableUiState.update { it.copy(isLoadingLinear = false) }
            }
        }
    }

    sealed class MatchingDetailEvent {
        class MatchingLoadedEvent(val matching: Matching) : MatchingDetailEvent()
        class PriorityBoardingStatusResultEvent(val result: Resource<*>) : MatchingDetailEvent()
        class PriorityBoardingQuotaResultEvent(private val result: Resource<*>) : MatchingDetailEvent()
        class MatchingAvailabilityEvent(
            val isFull: Boolean,
            val priorityBoardingAvailable: Boolean
        ) : MatchingDetailEvent()

        data class ShowInviteDialogEvent(val matchingId: Long) : MatchingDetailEvent()
        class EmailVerificationEvent(
            val email: String,
        ) : MatchingDetailEvent()

        data object ShowPriorityBoardingQuotaDialogEvent : MatchingDetailEvent()
        data class ShowPriorityBoardingPurchaseDialogEvent(val trigger: Trigger) :
            MatchingDetailEvent()

        data object PriorityBoardingActivationSuccessEvent : MatchingDetailEvent()
        data object PriorityBoardingActivationErrorAlreadyJoinedEvent : MatchingDetailEvent()
        data object PriorityBoardingActivationErrorUnavailableEvent : MatchingDetailEvent()
        data object PriorityBoardingActivationErrorNoQuotaEvent : MatchingDetailEvent()
        data object PriorityBoardingAbortErrorEvent : MatchingDetailEvent()
        data object PriorityBoardingAbortSuccessEvent : MatchingDetailEvent()

        data object NetworkErrorEvent : MatchingDetailEvent()
        data object UnknownErrorEvent : MatchingDetailEvent()

        // results
        data class JoinMatchingSuccessEvent(val inviteUsers: Boolean) : MatchingDetailEvent()
        class MatchingResultEvent(val result: Resource<*>) : MatchingDetailEvent()
        class EmailNotVerifiedErrorEvent(val emailAddress: String) : MatchingDetailEvent()
        data object UserBlockErrorEvent : MatchingDetailEvent()
        data object TimePeriodBlockedErrorEvent : MatchingDetailEvent()
        data object AlreadyJoinedAnotherMatchingErrorEvent : MatchingDetailEvent()
        data object FastPassEnabledAtSameTimeErrorEvent : MatchingDetailEvent()
        data object NoProfilePictureErrorEvent : MatchingDetailEvent()
        data object JoiningNotPermittedErrorEvent : MatchingDetailEvent()
        data object FemaleOnlyMatchingErrorEvent : MatchingDetailEvent()
        data object MaleOnlyMatchingErrorEvent : MatchingDetailEvent()
        data object EnoughUsersFromGenderJoinedErrorEvent : MatchingDetailEvent()
        data object MatchingDeletedErrorEvent : MatchingDetailEvent()
        data object MatchingFullErrorEvent : MatchingDetailEvent()
        data object MatchingNotOpenErrorEvent : MatchingDetailEvent()
        data object MatchingClosedErrorEvent : MatchingDetailEvent()
        data object AlreadyJoinedErrorEvent : MatchingDetailEvent()
        data object ReportMatchingSuccessEvent : MatchingDetailEvent()

        // navigation
        data object NavigateBackEvent : MatchingDetailEvent()
        class NavigateToPromotionEvent(val trigger: Trigger) : MatchingDetailEvent()
        class NavigateToNewPremiumEvent(
            val selectedPackageId: String,
            val trigger: Trigger
        ) : MatchingDetailEvent()

        class NavigateToOldPremiumEvent(
            val selectedPackageId: String,
            val trigger: Trigger
        ) : MatchingDetailEvent()

        data object ReportMatchingErrorEvent : MatchingDetailEvent()
        data object ShareEvent : MatchingDetailEvent()
        data object StartPurchaseValidationEvent : MatchingDetailEvent()
        data object PriorityBoardingValidatePurchaseErrorEvent : MatchingDetailEvent()
        data object PriorityBoardingValidatePurchaseErrorPaymentPendingEvent : MatchingDetailEvent()
        class CouponResultEvent(val result: Resource<*>) : MatchingDetailEvent()
        class MatchingPurchasedEvent(val matching: Matching) : MatchingDetailEvent()
    }

    fun trackEvent(analyticsEvent: AnalyticsEvent) {
        useCases.analyticsUtil().trackEvent(analyticsEvent)
    }

    /**
     * The flag in the state stops a second reload while one is running. The short delay before
     * clearing it also absorbs repeated taps right after the result arrives.
     */
    fun checkWaitingPeriod() {
        if (mode !is ViewMode.Detail) {
            return
        }
        if (uiState.value.isCheckingWaitingPeriod) {
            return
        }
        mutableUiState.update {
            it.copy(isCheckingWaitingPeriod = true)
        }
        viewModelScope.launch {
            val result = matchingRepository.reloadMatching(mode.matchingId)

            result.data?.let {
                eventChannel.send(MatchingDetailEvent.MatchingLoadedEvent(it))
            }

            when (result.error) {
                // A missing matching is reported to the user like an unknown error.
                MatchingLoadError.DOES_NOT_EXIST, MatchingLoadError.UNKNOWN -> MatchingDetailEvent.UnknownErrorEvent
                MatchingLoadError.NETWORK -> MatchingDetailEvent.NetworkErrorEvent
                null -> null
            }?.let { eventChannel.send(it) }

            delay(100L)
            mutableUiState.update {
                it.copy(isCheckingWaitingPeriod = false)
            }
        }
    }

    fun isCurrentUser(user: User): Boolean {
        val currentUser = uiState.value.currentUser
        return currentUser != null && currentUser.id == user.id
    }

    /**
     * The grid keeps its current users and size when joining fails. Success and error events are
     * sent separately, and at most one of them applies.
     */
    fun joinMatching() {
        if (mode !is ViewMode.Detail) {
            return
        }

        viewModelScope.launch {
            val result = useCases.joinMatchingUseCase().join(mode.matchingId, trigger)

            result.data?.let {
                eventChannel.send(
                    MatchingDetailEvent.JoinMatchingSuccessEvent(
                        inviteUsers = uiState.value.matchingDetail.invitePermission == InvitePermission.ALLOWED
                    )
                )
            }

            when (result.error) {
                MatchingErrorKind.ALREADY_PARTICIPATING_AT_SAME_TIME -> MatchingDetailEvent.AlreadyJoinedAnotherMatchingErrorEvent
                MatchingErrorKind.ENOUGH_USERS_FROM_GENDER_JOINED -> MatchingDetailEvent.EnoughUsersFromGenderJoinedErrorEvent
                MatchingErrorKind.ALREADY_JOINED -> MatchingDetailEvent.AlreadyJoinedErrorEvent
                MatchingErrorKind.EMAIL_NOT_VERIFIED -> MatchingDetailEvent.EmailNotVerifiedErrorEvent(
                    emailAddress = uiState.value.currentUser?.email ?: ""
                )

                MatchingErrorKind.FAST_PASS_ENABLED_AT_SAME_TIME -> MatchingDetailEvent.FastPassEnabledAtSameTimeErrorEvent
                MatchingErrorKind.MATCHING_NOT_OPEN -> MatchingDetailEvent.MatchingNotOpenErrorEvent
                MatchingErrorKind.MATCHING_CLOSED -> MatchingDetailEvent.MatchingClosedErrorEvent
                MatchingErrorKind.MATCHING_DELETED -> MatchingDetailEvent.MatchingDeletedErrorEvent
                MatchingErrorKind.MATCHING_FULL -> MatchingDetailEvent.MatchingFullErrorEvent
                MatchingErrorKind.NETWORK -> MatchingDetailEvent.NetworkErrorEvent
                MatchingErrorKind.NOT_PERMITTED -> MatchingDetailEvent.JoiningNotPermittedErrorEvent
                MatchingErrorKind.FOR_FEMALE_ONLY -> MatchingDetailEvent.FemaleOnlyMatchingErrorEvent
                MatchingErrorKind.FOR_MALE_ONLY -> MatchingDetailEvent.MaleOnlyMatchingErrorEvent
                MatchingErrorKind.NO_PROFILE_PICTURE -> MatchingDetailEvent.NoProfilePictureErrorEvent
                MatchingErrorKind.TIME_PERIOD_BLOCKED -> MatchingDetailEvent.TimePeriodBlockedErrorEvent
                MatchingErrorKind.USER_BLOCKS_OR_IS_BLOCKED -> MatchingDetailEvent.UserBlockErrorEvent
                MatchingErrorKind.UNKNOWN -> MatchingDetailEvent.UnknownErrorEvent
                null -> null
            }?.let { eventChannel.send(it) }

            mutableUiState.update {
                it.copy(
                    userGridUsers = result.data?.joinedUsers ?: uiState.value.userGridUsers,
                    userGridMaxUsers = result.data?.maxUsers ?: uiState.value.userGridMaxUsers
                )
            }
        }
    }

    /**
     * Uses only the first config emission. A flow that completes empty passes a null config to the
     * navigation decision.
     */
    fun navigateToPremium(selectedPackageId: String, trigger: Trigger) {
        viewModelScope.launch {
            val result = useCases.appConfigUseCase().invoke().firstOrNull()
            AppConfig.navigateToPremium(
                result?.data,
                trigger
            ).let {
                when (it) {
                    AppConfig.Companion.PremiumNav.PROMOTION -> MatchingDetailEvent.NavigateToPromotionEvent(
                        trigger
                    )

                    AppConfig.Companion.PremiumNav.OLD -> MatchingDetailEvent.NavigateToOldPremiumEvent(
                        selectedPackageId = selectedPackageId,
                        trigger = trigger
                    )

                    AppConfig.Companion.PremiumNav.NEW -> MatchingDetailEvent.NavigateToNewPremiumEvent(
                        selectedPackageId = selectedPackageId,
                        trigger = trigger
                    )
                }.let {
                    eventChannel.send(
                        it
                    )
                }
            }
        }
    }

    /**
     * Called directly and also after a successful purchase validation. It is the step that clears
     * the loader set by processPurchase.
     */
    fun activatePriorityBoarding() {
        val detailMode = mode as? ViewMode.Detail
        if (detailMode != null) {
            val matchingId = detailMode.matchingId
            mutableUiState.update { it.copy(isLoadingLinear = true) }
            viewModelScope.launch {
                val result = matchingRepository.activatePriorityBoarding(matchingId)

                when (result.error) {
                    PriorityBoardingActivationError.NO_QUOTA -> MatchingDetailEvent.PriorityBoardingActivationErrorNoQuotaEvent
                    PriorityBoardingActivationError.ALREADY_JOINED -> MatchingDetailEvent.PriorityBoardingActivationErrorAlreadyJoinedEvent
                    PriorityBoardingActivationError.NETWORK -> MatchingDetailEvent.NetworkErrorEvent
                    // An unknown activation error is shown as priority boarding being unavailable.
                    PriorityBoardingActivationError.UNKNOWN -> MatchingDetailEvent.PriorityBoardingActivationErrorUnavailableEvent
                    null -> null
                }?.let { eventChannel.send(it) }

                if (result.data != null) {
                    eventChannel.send(MatchingDetailEvent.PriorityBoardingActivationSuccessEvent)
                }

                mutableUiState.update { it.copy(isLoadingLinear = false) }
            }
        }
    }

    /**
     * Any status other than AVAILABLE is reported as an unknown error. A quota of exactly 0 offers
     * the purchase dialog, and any other quota offers to spend one.
     */
    fun requestPriorityBoarding(trigger: Trigger) {
        if (mode !is ViewMode.Detail) {
            return
        }
        val matchingId = mode.matchingId
        mutableUiState.update { it.copy(isLoadingLinear = true) }
        viewModelScope.launch {
            val result = matchingRepository.getPriorityBoarding(matchingId)

            when (result.error) {
                RequestError.NETWORK -> MatchingDetailEvent.NetworkErrorEvent
                RequestError.UNKNOWN -> MatchingDetailEvent.UnknownErrorEvent
                null -> null
            }?.let { eventChannel.send(it) }

            result.data?.let {
                if (it.status != PriorityBoardingStatus.AVAILABLE) {
                    eventChannel.send(MatchingDetailEvent.UnknownErrorEvent)
                } else if (it.quota == 0) {
                    eventChannel.send(
                        MatchingDetailEvent.ShowPriorityBoardingPurchaseDialogEvent(
                            trigger
                        )
                    )
                } else {
                    eventChannel.send(
                        MatchingDetailEvent.ShowPriorityBoardingQuotaDialogEvent
                    )
                }
            }

            mutableUiState.update { it.copy(isLoadingLinear = false) }
        }
    }

    fun onMatchingOpened() {
        if (mode !is ViewMode.Detail) {
            return
        }
        if (matchingOpenedTracked) {
            return
        }
        matchingOpenedTracked = true
        // The three seen markers run as independent coroutines, so one failing or being slow does
        // not hold back the others.
        val scope = viewModelScope
        val matchingId = mode.matchingId
        scope.launch {
            useCases.markMatchingSeenUseCase().invoke(matchingId, ViewSource.MatchingDetail)
        }
        scope.launch {
            useCases.markMatchingUpdatesSeenUseCase().invoke(matchingId, ViewSource.MatchingDetail)
        }
        scope.launch {
            useCases.markMatchingNotificationsSeenUseCase().invoke(matchingId, ViewSource.MatchingDetail)
        }
    }

    fun reportMatching(trigger: Trigger, reason: String?) {
        if (mode !is ViewMode.Detail) {
            return
        }

        viewModelScope.launch {
            val result =
                useCases.reportMatchingUseCase()
                    .report(
                        mode.matchingId,
                        trigger,
                        reason
                    )
            result.data?.let {
                eventChannel.send(MatchingDetailEvent.ReportMatchingSuccessEvent)
            }

            when (result.error) {
                RequestError.NETWORK -> MatchingDetailEvent.NetworkErrorEvent
                RequestError.UNKNOWN -> MatchingDetailEvent.ReportMatchingErrorEvent
                null -> null
            }?.let { eventChannel.send(it) }
        }
    }

    fun checkEmailVerification() {
        viewModelScope.launch {
            val result = appRepository.checkEmailVerification()

            result.data?.let {
                val email = uiState.value.currentUser?.email ?: ""
                eventChannel.send(MatchingDetailEvent.EmailVerificationEvent(email))
            }

            when (result.error) {
                EmailVerificationError.UNKNOWN -> MatchingDetailEvent.UnknownErrorEvent
                EmailVerificationError.NETWORK -> MatchingDetailEvent.NetworkErrorEvent
                null -> null
            }?.let { eventChannel.send(it) }
        }
    }


    /**
     * The raw result, success or error, goes straight to the screen to interpret.
     */
    fun fetchMatchingResult() {
        if (mode !is ViewMode.Detail) {
            return
        }
        viewModelScope.launch {
            val result = matchingRepository.fetchResult(
                mode.matchingId
            )

            eventChannel.send(MatchingDetailEvent.MatchingResultEvent(result = result))
        }
    }

    fun purchaseMatchingPackage(selectedPackageId: String?) {
        if (mode !is ViewMode.Detail) {
            return
        }

        viewModelScope.launch {
            val result = useCases.purchaseMatchingUseCase().purchase(
                mode.matchingId,
                trigger,
                selectedPackageId
            )
            // The grid is updated before the events are sent, so the screen already shows the new
            // users when it reacts to the purchase.
            mutableUiState.update {
                it.copy(
                    userGridUsers = result.data?.joinedUsers ?: uiState.value.userGridUsers,
                    userGridMaxUsers = result.data?.maxUsers ?: uiState.value.userGridMaxUsers
                )
            }

            when (result.error) {
                PurchaseMatchingError.NETWORK -> MatchingDetailEvent.NetworkErrorEvent
                PurchaseMatchingError.UNKNOWN -> MatchingDetailEvent.UnknownErrorEvent
                null -> null
            }?.let { eventChannel.send(it) }

            result.data?.let {
                eventChannel.send(
                    MatchingDetailEvent.MatchingPurchasedEvent(
                        it
                    )
                )
            }
        }
    }

    fun loadPriorityBoardingStatus() {
        if (mode !is ViewMode.Detail) {
            return
        }
        viewModelScope.launch {
            val result = useCases.priorityBoardingStatusUseCase()
                .invoke(mode.matchingId, trigger)
            eventChannel.send(
                MatchingDetailEvent.PriorityBoardingStatusResultEvent(
                    result = result
                )
            )
        }
    }

    fun loadPriorityBoardingQuota() {
        if (mode !is ViewMode.Detail) {
            return
        }
        viewModelScope.launch {
            val result = useCases.priorityBoardingQuotaUseCase()
                .invoke(mode.matchingId, trigger)
            eventChannel.send(
                MatchingDetailEvent.PriorityBoardingQuotaResultEvent(
                    result = result
                )
            )
        }
    }

    fun applyCouponCode(code: String?) {
        if (mode !is ViewMode.Detail) {
            return
        }
        viewModelScope.launch {
            val result = useCases.applyCouponUseCase().invoke(mode.matchingId, trigger, code)
            eventChannel.send(MatchingDetailEvent.CouponResultEvent(result = result))
        }
    }

    /**
     * The linear loader stays on after success and is cleared by activatePriorityBoarding. On a
     * validation error it is cleared here.
     */
    private suspend fun processPurchase(purchase: Purchase) {
        mutableUiState.update { state ->
            state.copy(
                isLoadingLinear = true
            )
        }
        eventChannel.send(MatchingDetailEvent.StartPurchaseValidationEvent)

        // Validation runs once per product in the purchase, always with the same token and package
        // data from the billing client. A missing selected package is sent as an empty string.
        purchase.products.forEach { _ ->
            val result = useCases.validatePurchaseUseCase().invoke(
                purchase.purchaseToken,
                billingClientUtil.selectedPackageId ?: "",
                billingClientUtil.purchaseTrigger,
                billingClientUtil.purchasePrice,
                billingClientUtil.purchaseCurrency,
                matching
            )
            if (result.data != null) {
                activatePriorityBoarding()
            }
            result.error?.let { error ->
                mutableUiState.update { state -> state.copy(isLoadingLinear = false) }
                when (error) {
                    PurchaseValidationError.PAYMENT_PENDING -> MatchingDetailEvent.PriorityBoardingValidatePurchaseErrorPaymentPendingEvent
                    PurchaseValidationError.NETWORK -> MatchingDetailEvent.NetworkErrorEvent
                    PurchaseValidationError.UNKNOWN -> MatchingDetailEvent.PriorityBoardingValidatePurchaseErrorEvent
                }.let { event -> eventChannel.send(event) }
            }
        }
    }
}
