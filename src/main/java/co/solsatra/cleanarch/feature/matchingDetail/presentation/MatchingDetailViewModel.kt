package co.solsatra.cleanarch.feature.matchingDetail.presentation

import data.ApiResponse
import data.BillingEvent
import domain.Outcome
import domain.LoadMatchingError
import analytics.AnalyticsEvent
import EventSender
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import SettingsRepository
import GetMatchingVisitorsUseCase
import FetchMatchingVisitorsUseCase
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.PriorityBoardingStatus
import co.solsatra.cleanarch.domain.model.ShareEvent
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import model.InvitePermission
import model.MatchingDetailModel
import ui.UiError
import ui.toUiError

class MatchingDetailViewModel @AssistedInject constructor(
    @Assisted private val matchingId: String,
    @Assisted private val activeTabDeepLink: String?,
    @Assisted private val priorityPurchasePendingOnStart: Boolean,
    @Assisted private val showInterstitialOnStart: Boolean,
    @Assisted private val startCountdownOnStart: Boolean,
    @Assisted private val fetchBillingProducts: Boolean,
    private val appRepository: AppRepository,
    private val eventSender: EventSender,
    loadMatchingDetailUseCase: LoadMatchingDetailUseCase,
    getMatchingVisitorsUseCase: GetMatchingVisitorsUseCase,
    private val fetchMatchingVisitorsUseCase: FetchMatchingVisitorsUseCase,
    appConfigProvider: AppConfigProvider,
    private val currentUserProvider: CurrentUserProvider,
    private val billingClientUtil: BillingClientUtil,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(
            matchingId: String,
            activeTabDeepLink: String?,
            priorityPurchasePendingOnStart: Boolean,
            showInterstitialOnStart: Boolean,
            startCountdownOnStart: Boolean,
            fetchBillingProducts: Boolean,
        ): MatchingDetailViewModel
    }

    data class UiState(
        val userGridUsers: List<User> = listOf(),
        val userGridMaxUsers: Int = 0,
        val currentUser: User? = null,
        val error: UiError? = null,
        val isLoading: Boolean = false,
        val isLoadingLinear: Boolean = false,
        val isLoadingFinished: Boolean = false,
        val abTestPreSelectedTabId: String? = null,
        val matchingDetail: MatchingDetailModel? = null,
        val isCheckingWaitingPeriod: Boolean = false,
        val priorityBoardingStatus: PriorityBoardingStatus? = null,
    )

    sealed class MatchingDetailEvent {
        object ShareEvent2 : MatchingDetailEvent()
        data class ShowInviteDialogEvent(val matchingId: String) : MatchingDetailEvent()
        object NavigateBackEvent : MatchingDetailEvent()
    }

    sealed class MatchingDetailProduct {
        class AppConfigProduct : MatchingDetailProduct()
        class PriorityBoardingProduct : MatchingDetailProduct() {
            lateinit var billingClientUtil: BillingClientUtil
            var products: MutableList<ProductDetails> = mutableListOf()
            var scrollPosition: Int? = null
            var maleOnly: Boolean = false
            var activePriorityBoardingCustomerItemTabId: String? = null
            var awaitingResult: Boolean = false
            var analyticsTrigger: Trigger? = null
            var price: Double? = null
            var currency: String? = null
            var productId: String? = null
        }
        data class MatchingVisitorsProduct(
            val tabId: String,
            val filterGender: String?,
        ) : MatchingDetailProduct()

        data class ReportUserProduct(
            val users: List<User>?,
            val selectedUser: User?,
        ) : MatchingDetailProduct()

        class MatchingDetailsProduct : MatchingDetailProduct() {
            var matching: Matching? = null
        }
    }

    /**
     * Orders purchases by purchaseTime, oldest first.
     */
    class PurchaseTimeComparator : Comparator<Purchase> {
        override fun compare(p0: Purchase, p1: Purchase): Int {
            return compareValues(p0.purchaseTime, p1.purchaseTime)
        }

    }

    /**
     * Handles billing updates for this screen. OK with unacknowledged priority products starts the
     * join, USER_CANCELED is only tracked, and every other response code is ignored.
     */
    inner class PurchaseUpdateCollector : FlowCollector<BillingEvent.PurchasesUpdated> {
        override suspend fun emit(outcome: BillingEvent.PurchasesUpdated) {
            when (outcome.result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    val purchases = outcome.purchases
                    if (!purchases.isNullOrEmpty()) {
                        // Purchases are sorted by ascending purchaseTime, so index 0 is the oldest
                        // purchase in the update. The list was checked non-empty just above, so
                        // the index cannot fail.
                        val purchaseToValidate =
                            purchases.sortedWith((PurchaseTimeComparator()))[0]
                        // Only the last product id of that purchase is used, both for tracking and
                        // for deciding whether to join.
                        val productId = purchaseToValidate.products.last()

                        // Already acknowledged purchases are skipped entirely, so a repeated
                        // update for the same purchase neither tracks it again nor re-sends its
                        // token.
                        if (purchaseToValidate.isAcknowledged.not()) {
                            trackEvent(
                                AnalyticsEvent.PurchaseStarted(
                                    productId,
                                    products.priorityBoardingProduct.analyticsTrigger,
                                    products.matchingDetailsProduct.matching,
                                    products.priorityBoardingProduct.price,
                                    products.priorityBoardingProduct.currency,
                                )
                            )
                            // Only these two product ids lead to a priority-boarding join. Any
                            // other unacknowledged purchase is tracked as started but not handled
                            // here.
                            if (productId == "co.solsatra.v1.priority_join"
                                || productId == "co.solsatra.v1.priority_join_5"
                            ) {
                                handlePurchase(purchaseToValidate)
                            }
                        }
                    }
                }

                // A cancelled flow carries no purchase to read from, so the product id stored on
                // the priority-boarding product is used instead. When it is null or another id,
                // nothing is tracked.
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    val productId = products.priorityBoardingProduct.productId
                    if (productId == "co.solsatra.v1.priority_join"
                        || productId == "co.solsatra.v1.priority_join_5"
                    ) {
                        trackEvent(
                            AnalyticsEvent.PurchaseCancelled(
                                productId,
                                products.priorityBoardingProduct.analyticsTrigger,
                                products.matchingDetailsProduct.matching,
                            )
                        )
                    }
                }

                else -> {}
            }
        }
    }

    inner class ShareEventCollector : FlowCollector<ShareEvent> {
        override suspend fun emit(shareEvent: ShareEvent) {
            if (shareEvent.viewKey == ViewKey.MATCHING_DETAIL) {
                eventChannel.send(MatchingDetailEvent.ShareEvent2)
            }
        }
    }

    inner class UserFlowCollector : FlowCollector<ApiResponse<User>> {
        override suspend fun emit(user: ApiResponse<User>) {
            uiState.update {
                it.copy(
                    currentUser = user.data,
                )
            }
        }
    }

    /**
     * Merges the latest matching outcome with the latest user into UiState. It also records the
     * matching on the shared product holder, so analytics events read the most recent value.
     */
    inner class MatchingStateCombiner {
        suspend fun combine(outcome: Outcome<Matching?>, user: ApiResponse<User>) {
            val matching = outcome.data
            if (matching != null) {
                // The scroll position is only overwritten when a matching is present. A null
                // outcome keeps the previous position.
                products.priorityBoardingProduct.scrollPosition =
                    matching.priorityBoarding.quota
            }

            // The grid users are kept as they are while maxUsers is unchanged, and replaced with
            // joinedUsers only when maxUsers differs. For example, with a stored max of 6, a new
            // outcome with maxUsers 6 keeps the current list, while maxUsers 8 swaps in
            // joinedUsers. A null outcome clears the users but keeps the stored max.
            uiState.update {
                products.matchingDetailsProduct.matching = outcome.data
                it.copy(
                    userGridUsers = if (
                        outcome.data != null
                        && it.userGridMaxUsers == outcome.data.maxUsers
                    ) {
                        it.userGridUsers
                    } else {
                        outcome.data?.joinedUsers ?: emptyList()
                    },
                    userGridMaxUsers = if (
                        outcome.data != null
                        && it.userGridMaxUsers == outcome.data.maxUsers
                    ) {
                        it.userGridMaxUsers
                    } else {
                        outcome.data?.maxUsers ?: it.userGridMaxUsers
                    },
                    error = outcome.error?.let { loadError ->
                        toUiError(
                            loadError,
                            when (loadError) {
                                LoadMatchingError.DOES_NOT_EXIST -> {
                                    appRepository.uiErrorMatchingNotExist
                                }

                                LoadMatchingError.NETWORK,
                                LoadMatchingError.UNKNOWN,
                                -> billingClientUtil.error
                            },
                        )
                    },
                    matchingDetail = if (user.data == null) {
                        // Without a user an empty model is shown, even if a matching was loaded.
                        MatchingDetailModel()
                    } else {
                        MatchingDetailModel.from(
                            matching = outcome.data,
                            currentUser = user.data,
                        )
                    },
                    priorityBoardingStatus = outcome.data?.priorityBoarding?.status,
                )
            }
        }

    }

    /**
     * Puts the A/B test tab preselection into UiState.
     */
    inner class AppConfigCollector : FlowCollector<ApiResponse<AppConfig>> {
        override suspend fun emit(appConfig: ApiResponse<AppConfig>) {
            val config = appConfig.data
                ?: return
            uiState.update {
                it.copy(
                    abTestPreSelectedTabId = config.getABTestVersion(
                        "test_2023_06_matching_user_tab_default_selection"
                    )
                        ?: ""
                )
            }
        }
    }

    /**
     * Shows the invite dialog only for a loaded matching with nobody invited yet, a known user,
     * and invite permission ALLOWED.
     */
    class InviteDelayJob(
        private val matching: Matching?,
        private val user: User?,
        private val model: MatchingDetailViewModel,
    ) {
        suspend fun run() {
            if (matching == null) {
                return
            }
            if (matching.totalInvitedUsersCount != 0) {
                return
            }
            if (user == null) {
                return
            }
            if (matching.isAllowedToInvite(user) != InvitePermission.ALLOWED) {
                return
            }
            // awaitingResult is set before the delay, so a second run started during the wait
            // returns here and the dialog is sent at most once until the flag is reset.
            if (model.products.priorityBoardingProduct.awaitingResult) return
            model.setAwaitingResult(true)

            // Waits half a second, then sends the dialog event.
            delay(500L)
            model.eventChannel.send(
                MatchingDetailEvent.ShowInviteDialogEvent(
                    matchingId = matching.id
                )
            )
        }
    }

    class ScreenStartJob(
        private val model: MatchingDetailViewModel,
    ) {
        suspend fun run() {
            model.eventChannel.send(MatchingDetailEvent.NavigateBackEvent)
        }
    }

    class RefreshTabJob(
        private val model: MatchingDetailViewModel,
    ) {
        suspend fun run() {
            model.runLoadTemplatePreview()
        }
    }

    class ReloadMatchingJob(
        private val model: MatchingDetailViewModel,
    ) {
        suspend fun run() {
            model.runJoinMatching()
        }
    }

    /**
     * One holder shared by the collectors, jobs and public setters. Its mutable fields are read
     * and written from coroutines in viewModelScope.
     */
    val products = MatchingDetailModel.Container(
        appConfigProduct = MatchingDetailProduct.AppConfigProduct(),
        priorityBoardingProduct = MatchingDetailProduct.PriorityBoardingProduct().apply {
            this.billingClientUtil = this@MatchingDetailViewModel.billingClientUtil
        },
        matchingDetailsProduct = MatchingDetailProduct.MatchingDetailsProduct(),
        matchingVisitorsProduct = null,
        reportUserProduct = null,
        coroutineScope = this@MatchingDetailViewModel.viewModelScope,
    )

    private val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState2: StateFlow<UiState> = uiState

    /**
     * This is a rendezvous channel, so every send suspends until the screen receives the event.
     * Code after a send in the same coroutine waits for that.
     */
    private val eventChannel = Channel<MatchingDetailEvent>()

    val screenStartJob = MatchingDetailViewModel.ScreenStartJob(this)
    val refreshTabJob = MatchingDetailViewModel.RefreshTabJob(this)
    val reloadMatchingJob = MatchingDetailViewModel.ReloadMatchingJob(this)

    init {
        // The price query for the five-pack product only runs when the caller asked for billing
        // products.
        if (fetchBillingProducts) {
            billingClientUtil.queryPrices(productId = BillingClientUtil.PRIORITY_JOIN_PRODUCT_ID_5)
        }
        viewModelScope.launch {
            loadMatchingDetailUseCase.user().collect(UserFlowCollector())
        }
        viewModelScope.launch {
            // Each product result replaces the product list and the scroll position as a whole.
            billingClientUtil.loadProductResult().collect(object  : FlowCollector<ProductResult> {
                override suspend fun emit(position: ProductResult) {
                    products.priorityBoardingProduct.run {
                        products = position.productDetailsList
                        scrollPosition = position.scrollPosition
                    }
                }
            })
        }
        viewModelScope.launch {
            // Billing errors overwrite the current UI error, including with null.
            billingClientUtil.uiError().collect(object  : FlowCollector<UiError?> {
                override suspend fun emit(error: UiError?) {
                    uiState.update {
                        it.copy(
                            error = error,
                        )
                    }
                }
            })
        }
        // combine emits nothing until both the matching flow and the user flow have produced a
        // value. After that, every new value from either flow re-runs the combiner with the latest
        // of both.
        viewModelScope.launch {
            loadMatchingDetailUseCase.fromNetworkByIdLocalFetch(
                matchingId = matchingId
            ).combine(
                loadMatchingDetailUseCase.user(),
            ) { outcome, user ->
                MatchingStateCombiner().combine(outcome, user)
            }.collect()
        }
        viewModelScope.launch {
            shareEventFlow.collect(ShareEventCollector())
        }
        viewModelScope.launch {
            appConfigProvider.getAppConfigFlow().collect(AppConfigCollector())
        }
    }

    fun toggleInterestedIn(interestedIn: Gender) {
        // maleOnly is a non-null Boolean, so the check only passes when it is true. It only
        // changes when it is currently true and MALE is chosen, which turns it to false. In every
        // other case it stays as it is.
        val modified = products.priorityBoardingProduct.maleOnly in arrayOf(true, null) && interestedIn == Gender.MALE
        products.priorityBoardingProduct.maleOnly = if (modified) !products.priorityBoardingProduct.maleOnly else products.priorityBoardingProduct.maleOnly
    }

    fun setSelectedPriorityBoardingTabId(tabId: String) {
        products.priorityBoardingProduct.activePriorityBoardingCustomerItemTabId = tabId
    }

    /**
     * Takes the last product from the list and removes it. Returns null once the list is empty.
     */
    fun popProductDetails(): ProductDetails? {
        return products.priorityBoardingProduct.products.removeLastOrNull()
    }

    fun setAwaitingResult(isAwaitingResult: Boolean) {
        products.priorityBoardingProduct.awaitingResult = isAwaitingResult
    }

    fun setFilterGender(gender: Gender?) {
        // Nothing changes until a visitors product has been set.
        if (products.matchingVisitorsProduct == null) return
        products.matchingVisitorsProduct!!.filteredGender = gender
    }

    fun trackEvent(event: AnalyticsEvent) {
        eventSender(event)
    }

    fun event(event: CustomerPriorityBoardingEvent) {
        trackEvent(
            AnalyticsEvent.PriorityBoardingEvent(
                event = event,
                trigger = products.priorityBoardingProduct.analyticsTrigger,
                matching = products.matchingDetailsProduct.matching,
            )
        )
    }

    /**
     * Sends the purchase token to join with priority boarding. The purchase is acknowledged only
     * when the returned status is COMPLETED. Every status, null included, is still written to
     * UiState.
     */
    private suspend fun handlePurchase(purchaseToValidate: Purchase) {
        appRepository.joinWithPriorityBoarding(
            matchingId = matchingId,
            purchaseToken = purchaseToValidate.purchaseToken
        ).collect {
            when (it.status) {
                PriorityBoardingStatus.COMPLETED -> billingClientUtil.acknowledgePurchase(purchaseToValidate)
                PriorityBoardingStatus.WAITING,
                PriorityBoardingStatus.PENDING,
                PriorityBoardingStatus.REJECTED,
                PriorityBoardingStatus.EXPIRED,
                PriorityBoardingStatus.FAILED,
                -> Unit
                null -> Unit
            }
            uiState.update { currentState ->
                currentState.copy(
                    priorityBoardingStatus = it.status,
                )
            }
        }
    }

    /**
     * Loads visitors with the current gender filter. isLoading is reset and VisitorsLoaded is
     * tracked whatever the outcome, so errors leave the earlier result in place.
     */
    fun fetchMatchingVisitors(sortedBy: String?) {
        viewModelScope.launch {
            uiState.update { currentState ->
                currentState.copy(
                    isLoading = true,
                )
            }
            trackEvent(
                AnalyticsEvent.VisitorsLoading(
                    matching = products.matchingDetailsProduct.matching
                )
            )
            val result = fetchMatchingVisitorsUseCase(
                matchingId = matchingId,
                sortBy = sortedBy,
                filterGender = products.matchingVisitorsProduct?.filteredGender,
            )
            when (result) {
                is Outcome.Success -> when (result.data) {
                    is Success -> {
                        // Outside tab "1", when the current user appears among the visitors, an
                        // entry for them with hasLiked false is put first. The original entry
                        // stays in the list too, so that user is listed twice.
                        if (products.matchingVisitorsProduct?.tabId != "1") {
                            if (result.data.visitors.map { it.user.id }.any {
                                    it == currentUserProvider.user.id
                                }
                            ) {
                                val first = MatchingVisitor(
                                    user = currentUserProvider.user,
                                    hasLiked = false,
                                )
                                // copy on a null visitors product yields null, so results are only
                                // stored once that product exists.
                                products.matchingVisitorsProduct = products.matchingVisitorsProduct?.copy(
                                    result = Success(visitors = listOf(first) + result.data.visitors)
                                )
                            } else {
                                products.matchingVisitorsProduct = products.matchingVisitorsProduct?.copy(
                                    result = result.data
                                )
                            }
                        } else {
                            products.matchingVisitorsProduct = products.matchingVisitorsProduct?.copy(
                                result = result.data
                            )
                        }
                    }

                    is Error -> {}
                }

                is Outcome.Error -> Unit
            }
            uiState.update { currentState ->
                currentState.copy(
                    isLoading = false,
                )
            }
            trackEvent(
                AnalyticsEvent.VisitorsLoaded(
                    matching = products.matchingDetailsProduct.matching,
                    outcome = result.data,
                )
            )

        }
    }

    /**
     * The billing connection is ended together with this ViewModel, so it must not be used after
     * onCleared.
     */
    override fun onCleared() {
        billingClientUtil.endConnection()
    }

    /**
     * The tab click is tracked right away. The refresh event is tracked only when the template
     * request succeeds.
     */
    private fun runLoadTemplatePreview() {
        trackEvent(
            AnalyticsEvent.MatchingTabClicked(
                matching = products.matchingDetailsProduct.matching,
                screenName = "MatchingDetailsScreen",
                tab = "GENERATOR",
            )
        )
        viewModelScope.launch {
            if (appRepository.getMediaGeneratorTemplates(maybeCtaKey = null) is Success) {
                trackEvent(
                    AnalyticsEvent.TemplatesRefreshed(
                        matching = products.matchingDetailsProduct.matching
                    )
                )
            }
        }
    }

    /**
     * Reloads the matching and acts on its status and invite permission. isLoading is set to true
     * on every emission, and a null matching leaves it that way.
     */
    private fun runJoinMatching() {
        viewModelScope.launch {
            appRepository.getMatchingFromNetworkById(
                matchingId = matchingId
            ).collect(
                object : FlowCollector<Outcome<Matching?>> {override suspend fun emit(matching: Outcome<Matching?>) {
                    uiState.update {
                        it.copy(
                            isLoading = true,
                        )
                    }
                    val success = matching.data
                    if (success != null) {
                        when (success.status) {
                            JaPacMatchingModel.Status.OPEN -> {
                                when (success.invitePermission) {
                                    InvitePermission.ALLOWED -> {
                                        // The join runs, and the error is cleared, before the
                                        // invite dialog is requested.
                                        appRepository.joinMatching(matchingId = matchingId)
                                        uiState.update {
                                            it.copy(
                                                error = appRepository.noError
                                            )
                                        }
                                        // Because the channel is rendezvous, isLoading stays true
                                        // until the screen has taken this event.
                                        eventChannel.send(
                                            MatchingDetailEvent.ShowInviteDialogEvent(
                                                matchingId = success.id
                                            )
                                        )
                                        uiState.update {
                                            it.copy(
                                                isLoading = false,
                                            )
                                        }
                                    }

                                    InvitePermission.MISSING_GENDER -> {
                                        uiState.update {
                                            it.copy(
                                                error = appRepository.uiErrorMissingGender
                                            )
                                        }
                                        uiState.update {
                                            it.copy(
                                                isLoading = false,
                                            )
                                        }
                                    }

                                    // Here and for REACHED_MATCHING_QUOTA the screen is sent back,
                                    // and isLoading is not reset in this branch.
                                    InvitePermission.NOT_IN_DATING_MODE -> {
                                        uiState.update {
                                            it.copy(
                                                error = appRepository.noError
                                            )
                                        }
                                        eventChannel.send(
                                            MatchingDetailEvent.NavigateBackEvent
                                        )
                                    }

                                    InvitePermission.REACHED_MATCHING_QUOTA -> {
                                        uiState.update {
                                            it.copy(
                                                error = appRepository.noError
                                            )
                                        }
                                        eventChannel.send(
                                            MatchingDetailEvent.NavigateBackEvent
                                        )
                                    }

                                    // A full invite list is shown with the same error as an
                                    // expired matching.
                                    InvitePermission.MAX_USERS_INVITED -> {
                                        uiState.update {
                                            it.copy(
                                                error = appRepository.uiErrorMatchingExpired
                                            )
                                        }
                                        uiState.update {
                                            it.copy(
                                                isLoading = false,
                                            )
                                        }
                                    }
                                }
                            }

                            JaPacMatchingModel.Status.PENDING -> {
                                uiState.update {
                                    it.copy(
                                        error = appRepository.uiErrorMatchingPending
                                    )
                                }
                                uiState.update {
                                    it.copy(
                                        isLoading = false,
                                    )
                                }
                            }

                            JaPacMatchingModel.Status.TIMEOUT -> {
                                uiState.update {
                                    it.copy(
                                        error = appRepository.uiErrorMatchingTimeout
                                    )
                                }
                                uiState.update {
                                    it.copy(
                                        isLoading = false,
                                    )
                                }
                            }

                            JaPacMatchingModel.Status.EXPIRED -> {
                                uiState.update {
                                    it.copy(
                                        error = appRepository.uiErrorMatchingExpired
                                    )
                                }
                                uiState.update {
                                    it.copy(
                                        isLoading = false,
                                    )
                                }
                            }

                            JaPacMatchingModel.Status.CLOSED -> {
                                uiState.update {
                                    it.copy(
                                        error = appRepository.uiErrorMatchingClosed
                                    )
                                }
                                uiState.update {
                                    it.copy(
                                        isLoading = false,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            )
        }
    }
}
