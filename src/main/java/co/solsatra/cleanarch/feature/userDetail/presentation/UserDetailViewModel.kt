/*
 * Drives a user detail screen for one user id: it starts a load and folds three live streams (the
 * user's detail, the current user and the settings) into one UiState that the screen observes.
 * Most user actions launch a coroutine that calls one use case. The data or error of the result is
 * then turned into one-shot Event values, sent through a channel that the screen reads as
 * fetchEvents. A load error in the state carries a retry action that calls loadUserDetail again.
 */
package co.solsatra.cleanarch.feature.userDetail.presentation

import M3.BlockError
import M3.ErrorAction
import M3.LikeError
import M3.MuteError
import M3.RemoveSelfError
import M3.ReportError
import M3.UnblockError
import M3.UnlikeError
import M3.UnmuteError
import M3.UserDetailError
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.feature.userDetail.presentation.UserDetailViewModel.Event.*
import co.solsatra.endpoint.objects.AppConfig
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import o7.UserDetailUseCases
import p7.UserDetail
import w7.UiError
import w7.UiText
import w7.toUiError
import viewmodel.UserDetailViewModelFactory

/**
 * The factory supplies userId and trigger when the view model is created; useCases comes from
 * injection. Every use case in this class targets that one userId.
 */
@HiltViewModel(assistedFactory = UserDetailViewModelFactory::class)
class UserDetailViewModel @AssistedInject constructor(
    @Assisted private val userId: Long,
    @Assisted private val trigger: Trigger,
    private val useCases: UserDetailUseCases
) : ViewModel() {
    /**
     * Held privately and changed only through update, so the screen sees a read-only StateFlow.
     */
    private val _uiState: MutableStateFlow<UiState> =
        MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()
    /**
     * A Channel built with no capacity has no buffer, so send suspends until the screen receives
     * the event. Events are held back rather than lost while nothing collects, and receiveAsFlow
     * hands each event to just one collector.
     */
    private val _events: Channel<Event> = Channel()
    private val eventFlow = _events.receiveAsFlow()
    val fetchEvents: Flow<Event>
        get() = eventFlow

    /**
     * combine emits only after each of the three flows has emitted once, and again each time any
     * of them emits. The state is written inside the transform, so the empty collect() only keeps
     * the stream running.
     */
    init {
        loadUserDetail()
        viewModelScope.launch {
            combine(
                useCases.getUserDetail()(userId),
                useCases.currentUser()(),
                useCases.getSettings()()
            ) { userDetail, currentUser, settings ->
                val error = userDetail.error?.let { error ->
                    when (error) {
                        // Both error kinds become the same UiError, whose "try again" action
                        // starts a fresh load with the original trigger.
                        UserDetailError.NETWORK, UserDetailError.UNKNOWN ->
                            error.toUiError(ErrorAction(UiText.Resource(R.string.action_try_again)) { loadUserDetail() })
                    }
                }
                // UserDetail is rebuilt from all three data values, so a change in settings or in
                // the current user also refreshes it. When the detail has no error, error is set
                // back to null.
                _uiState.update {
                    it.copy(
                        userDetail = UserDetail.from(userDetail.data, settings.data, currentUser.data),
                        error = error
                    )
                }
            }.collect()
        }
    }

    /**
     * The load runs as its own job in viewModelScope so that a timer can check it. If the load
     * takes 300 ms, the job is done at the 1 s check and isLoading stays false. If it takes 2 s,
     * isLoading turns true at 1 s.
     */
    private fun loadUserDetail() {
        viewModelScope.launch {
            val loadJob = viewModelScope.launch {
                useCases.loadUserDetail()(userId, trigger)
            }
            // Show the loading indicator only if loading takes longer than a second
            async {
                delay(1_000)
                if (loadJob.isActive) {
                    _uiState.update {
                        it.copy(isLoading = true)
                    }
                }
            }
            // join returns once the load job has finished, whatever its outcome, so
            // isLoadingFinished is set after every load attempt.
            loadJob.join()
            _uiState.update {
                it.copy(isLoadingFinished = true)
            }
        }
    }

    /**
     * The result can carry data, an error or both. Each one present sends its own event, and
     * network failures share the common NetworkErrorEvent.
     */
    fun blockUser() {
        viewModelScope.launch {
            val result = useCases.block()(userId, Trigger.USER)
            if (result.data != null) _events.send(BlockUserSuccessEvent)
            when (result.error) {
                BlockError.NETWORK -> _events.send(NetworkErrorEvent)
                BlockError.UNKNOWN -> _events.send(BlockUserErrorEvent)
                null -> {
                }
            }
        }
    }

    /**
     * A successful like sends no success event. Only when shouldShowReportReason returns true does
     * it ask the screen for a report reason, passing the user name held in the current state.
     */
    fun likeUser() {
        viewModelScope.launch {
            val result = useCases.like()(userId, Trigger.USER)
            if (result.data != null) {
                if (useCases.shouldShowReportReason()()) _events.send(ReportUserReasonEvent(uiState.value.userDetail.userName))
            }
            when (result.error) {
                LikeError.NETWORK -> _events.send(NetworkErrorEvent)
                LikeError.UNKNOWN -> _events.send(UnknownErrorEvent)
                null -> {
                }
            }
        }
    }

    /**
     * The choice is made from the state snapshot taken at the moment of the call.
     */
    fun toggleLike() {
        if (_uiState.value.userDetail.isLiked)
            unlikeUser()
        else
            likeUser()
    }

    /**
     * Only the first settings emission is read, and settings may be null. AppConfig picks one of
     * three premium screens, and the package id is forwarded only to the OLD and NEW variants.
     */
    fun navigateToPremium(trigger: Trigger, selectedPackageId: String) {
        viewModelScope.launch {
            val settings = useCases.getSettings()().firstOrNull()?.data
            when (AppConfig.navigateToPremium(settings, trigger)) {
                AppConfig.Companion.PremiumNav.PROMOTION -> _events.send(PromotionEvent(trigger))
                AppConfig.Companion.PremiumNav.OLD -> _events.send(OldPremiumEvent(trigger, selectedPackageId))
                AppConfig.Companion.PremiumNav.NEW -> _events.send(PremiumEvent(trigger, selectedPackageId))
            }
        }
    }

    /**
     * Nothing happens when settings are missing or the online_status feature is active. Otherwise
     * it routes to premium with the ONLINE_STATUS trigger and a fixed package id, and
     * navigateToPremium reads the settings again.
     */
    fun checkOnlineStatus() {
        viewModelScope.launch {
            val settings = useCases.getSettings()().firstOrNull()?.data
            settings?.let {
                if (!settings.isFeatureActive("online_status"))
                    navigateToPremium(Trigger.ONLINE_STATUS, "co.solsatra.v2.premium_6m")
            }
        }
    }

    /**
     * Only failures produce events; a successful unlike sends none.
     */
    fun unlikeUser() {
        viewModelScope.launch {
            when (useCases.unlike()(userId, Trigger.USER).error) {
                UnlikeError.NETWORK -> _events.send(NetworkErrorEvent)
                UnlikeError.UNKNOWN -> _events.send(UnknownErrorEvent)
                null -> {
                }
            }
        }
    }

    /**
     * reason is passed to the report use case unchanged, together with the USER trigger.
     */
    fun reportUser(reason: String) {
        viewModelScope.launch {
            val result = useCases.report()(userId, reason, Trigger.USER)
            if (result.data != null) _events.send(Event.ReportUserSuccessEvent)
            when (result.error) {
                ReportError.NETWORK -> _events.send(NetworkErrorEvent)
                ReportError.UNKNOWN -> _events.send(ReportUserErrorEvent)
                null -> {
                }
            }
        }
    }

    /**
     * Called directly, not in a coroutine, and it does not change uiState here.
     */
    fun setShowRemoveSelfFromLikes(show: Boolean) {
        useCases.setShowRemoveSelfFromLikes()(show)
    }

    /**
     * The option is shown only when premium is true and the current user's premiumLevel is above
     * 1. A missing user counts as level 0. Example: premium=true at level 2 gives true, at level 1
     * gives false.
     */
    fun setPremium(premium: Boolean) {
        viewModelScope.launch {
            _uiState.update {
                val showRemoveSelfFromLikes =
                    premium && (useCases.currentUser()().first().data?.premiumLevel ?: 0) > 1
                it.copy(showRemoveSelfFromLikes = showRemoveSelfFromLikes)
            }
        }
    }

    /**
     * ALREADY_MUTED has its own event, kept apart from the generic mute failure.
     */
    fun muteUser() {
        viewModelScope.launch {
            val result = useCases.mute()(userId, Trigger.USER)
            if (result.data != null) _events.send(MuteUserSuccessEvent)
            when (result.error) {
                MuteError.ALREADY_MUTED -> _events.send(UserAlreadyMutedErrorEvent)
                MuteError.NETWORK -> _events.send(NetworkErrorEvent)
                MuteError.UNKNOWN -> _events.send(MuteUserErrorEvent)
                null -> {
                }
            }
        }
    }

    /**
     * The else branch handles the null error, so a success with no error sends only the success
     * event.
     */
    fun unmuteUser() {
        viewModelScope.launch {
            val result = useCases.unmute()(userId, Trigger.USER)
            if (result.data != null) _events.send(UnmuteUserSuccessEvent)
            when (result.error) {
                UnmuteError.NETWORK -> _events.send(NetworkErrorEvent)
                UnmuteError.UNKNOWN -> _events.send(UnmuteUserErrorEvent)
                UnmuteError.USER_ALREADY_UNMUTED -> _events.send(UserAlreadyUnmutedEvent)
                else -> {  }
            }
        }
    }

    /**
     * Calls only the removeSelf use case, with the user id and no trigger. The events are the
     * remove-self ones.
     */
    fun blockAndRemove() {
        viewModelScope.launch {
            val result = useCases.removeSelf()(userId)
            if (result.data != null) _events.send(RemoveSelfFromUserFavoritesSuccessEvent)
            when (result.error) {
                RemoveSelfError.NETWORK -> _events.send(NetworkErrorEvent)
                RemoveSelfError.UNKNOWN -> _events.send(RemoveSelfFromUserFavoritesErrorEvent)
                null -> {  }
            }
        }
    }

    /**
     * Follows the same data-then-error pattern as blockUser.
     */
    fun unblockUser() {
        viewModelScope.launch {
            val result = useCases.unblock()(userId, Trigger.USER)
            if (result.data != null) _events.send(UnblockUserSuccessEvent)
            when (result.error) {
                UnblockError.NETWORK -> _events.send(NetworkErrorEvent)
                UnblockError.UNKNOWN -> _events.send(UnblockUserErrorEvent)
                null -> {  }
            }
        }
    }

    /**
     * One-shot messages to the screen: the classes carry what the screen needs to navigate or to
     * show a name, and the data objects are single instances the screen can match by type.
     */
    sealed class Event {
        class PremiumEvent(val trigger: Trigger, val selectedPackageId: String): Event()
        class OldPremiumEvent(val trigger: Trigger, val selectedPackageId: String): Event()
        class PromotionEvent(val trigger: Trigger): Event()
        class ReportUserReasonEvent(val userName: UiText): Event()
        data object MuteUserSuccessEvent: Event()
        data object UnmuteUserSuccessEvent: Event()
        data object UserAlreadyUnmutedEvent: Event()
        data object BlockUserSuccessEvent: Event()
        data object ReportUserSuccessEvent: Event()
        data object UnblockUserSuccessEvent: Event()
        data object UserAlreadyMutedErrorEvent: Event()
        data object UnblockUserErrorEvent: Event()
        data object UnmuteUserErrorEvent: Event()
        data object MuteUserErrorEvent: Event()
        data object BlockUserErrorEvent: Event()
        data object ReportUserErrorEvent: Event()
        data object UnknownErrorEvent: Event()
        data object NetworkErrorEvent: Event()
        data object RemoveSelfFromUserFavoritesSuccessEvent: Event()
        data object RemoveSelfFromUserFavoritesErrorEvent: Event()
    }

    /**
     * Defaults describe an empty screen with no loading and no error. Nothing here sets
     * isLoadingFinished back to false once a load has finished.
     */
    data class UiState(
        val userDetail: UserDetail = UserDetail(),
        val showRemoveSelfFromLikes: Boolean = false,
        val isLoading: Boolean = false,
        val isLoadingFinished: Boolean = false,
        val error: UiError? = null
    )
}
