/*
 * Drives the matching detail screen by keeping one immutable UiState in a StateFlow and sending
 * one-shot MatchingDetailEvent values through a Channel that the screen reads as eventFlow. The
 * init block starts long-running collectors for the current user, billing product data and errors,
 * the combined matching-and-user stream, share events, app config and completed purchases, then
 * loads either a matching or a template depending on ViewMode. Public methods launch coroutines in
 * viewModelScope that call a repository or use case, turn each error enum into an event and switch
 * loading flags around the call. Mutable purchase and analytics context lives in the products
 * container, and callbacks read it at the moment they run.
 */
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
import co.solsatra.R
import co.solsatra.cleanarch.domain.model.Template
import co.solsatra.endpoint.objects.MatchingStatus
import common.BillingClientUtil
import common.Resource
import domain.MatchingDetailUseCases
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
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
import ui.UiText

class MatchingDetailViewModel @AssistedInject constructor(
    @Assisted private val matchingId: String,
    @Assisted private val activeTabDeepLink: String?,
    @Assisted private val priorityPurchasePendingOnStart: Boolean,
    @Assisted private val showInterstitialOnStart: Boolean,
    @Assisted private val startCountdownOnStart: Boolean,
    @Assisted private val fetchBillingProducts: Boolean,
    @Assisted val mode: ViewMode,
    @Assisted private val trigger: Trigger,
    private val useCases: MatchingDetailUseCases,
    private val matchingRepository: MatchingRepository,
    private val templateRepository: TemplateRepository,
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

    /**
     * Dagger generates the implementation of this interface, so a screen can pass its own
     * arguments while every other dependency stays injected.
     */
    @AssistedFactory
    interface Factory {
        /**
         * Each call builds a new view model with its own state, channel and collectors, so two
         * screens never share these.
         */
        fun create(
            matchingId: String,
            activeTabDeepLink: String?,
            priorityPurchasePendingOnStart: Boolean,
            showInterstitialOnStart: Boolean,
            startCountdownOnStart: Boolean,
            fetchBillingProducts: Boolean,
            mode: ViewMode,
            trigger: Trigger,
        ): MatchingDetailViewModel
    }

    /**
     * Every change goes through mutableUiState.update with copy, so each coroutine applies its
     * change to the latest snapshot instead of overwriting fields set elsewhere. userGridMaxUsers
     * starts at 6 and keeps that value until a matching, a template or a join result supplies
     * maxUsers. isLoading is switched by the matching, template and visitor loads, while
     * isLoadingLinear is switched around priority boarding requests and purchase validation.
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

        val matchingDetail: MatchingDetailModel = MatchingDetailModel(),

        // guards against starting the waiting period check twice
        val isCheckingWaitingPeriod: Boolean = false,

        val priorityBoardingStatus: PriorityBoardingStatus? = null
    )

    /**
     * These holders have mutable fields that are changed in place, not through UiState, so
     * changing them never makes the screen redraw. They are grouped in the products container so
     * the collectors and analytics calls can reach one shared instance.
     */
    sealed class MatchingDetailProduct {
        class AppConfigProduct : MatchingDetailProduct()
        /**
         * Holds the billing and analytics context of a priority boarding purchase. products and
         * scrollPosition are replaced by the loadProductResult collector in init,
         * popProductDetails takes items from the end of products, and awaitingResult is the
         * one-shot guard checked by InviteDelayJob.
         */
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
        /**
         * fetchMatchingVisitors swaps this holder for a copy after each successful load. The tab
         * whose id is "1" receives the loaded visitors unchanged.
         */
        data class MatchingVisitorsProduct(
            val tabId: String,
            val filterGender: String?,
        ) : MatchingDetailProduct()

        /**
         * Data class, so equality depends on the user list and the selected user.
         */
        data class ReportUserProduct(
            val users: List<User>?,
            val selectedUser: User?,
        ) : MatchingDetailProduct()

        /**
         * Set by MatchingStateCombiner on every emission, including null, and read as the matching
         * context for analytics events.
         */
        class MatchingDetailsProduct : MatchingDetailProduct() {
            var matching: Matching? = null
        }
    }

    /**
     * Sorts ascending by purchaseTime, so after sorting, index 0 is the oldest purchase.
     */
    class PurchaseTimeComparator : Comparator<Purchase> {
        override fun compare(p0: Purchase, p1: Purchase): Int {
            return compareValues(p0.purchaseTime, p1.purchaseTime)
        }

    }

    /**
     * Handles purchase updates from Google Play Billing. Only the OK and USER_CANCELED response
     * codes lead to any action, and every other code is ignored.
     */
    inner class PurchaseUpdateCollector : FlowCollector<BillingEvent.PurchasesUpdated> {
        override suspend fun emit(outcome: BillingEvent.PurchasesUpdated) {
            when (outcome.result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    val purchases = outcome.purchases
                    // A null or empty purchase list does nothing, which also keeps the [0] and
                    // last() calls below from failing.
                    if (!purchases.isNullOrEmpty()) {
                        // For example, purchase times 200 and 100 sort to 100, 200, and the
                        // purchase made at 100 is chosen.
                        val purchaseToValidate =
                            purchases.sortedWith((PurchaseTimeComparator()))[0]
                        // For a purchase of one product this is that product's id. For a purchase
                        // of several products, only the last id is checked.
                        val productId = purchaseToValidate.products.last()

                        // A purchase that is already acknowledged produces no analytics and no
                        // join request, so a repeated delivery of the same purchase does not
                        // redeem it twice.
                        if (purchaseToValidate.isAcknowledged.not()) {
                            // Trigger, price and currency come from priorityBoardingProduct, so
                            // they must be set before the purchase starts or the event reports
                            // them as null.
                            trackEvent(
                                AnalyticsEvent.PurchaseStarted(
                                    productId,
                                    products.priorityBoardingProduct.analyticsTrigger,
                                    products.matchingDetailsProduct.matching,
                                    products.priorityBoardingProduct.price,
                                    products.priorityBoardingProduct.currency,
                                )
                            )
                            // Only these two product ids are redeemed through handlePurchase. Any
                            // other unacknowledged product is tracked as started but not joined
                            // here.
                            if (productId == "co.solsatra.v1.priority_join"
                                || productId == "co.solsatra.v1.priority_join_5"
                            ) {
                                handlePurchase(purchaseToValidate)
                            }
                        }
                    }
                }

                // A cancelled result is not read for a purchase. The product id comes from the
                // stored context, so the cancel event is tracked only if one of the two priority
                // ids was stored before the purchase began.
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

    /**
     * The share event stream carries events for several views. Only those for the matching detail
     * view become a screen event.
     */
    inner class ShareEventCollector : FlowCollector<ShareEvent> {
        override suspend fun emit(shareEvent: ShareEvent) {
            if (shareEvent.viewKey == ViewKey.MATCHING_DETAIL) {
                // eventChannel is a rendezvous channel, so this send suspends the collector until
                // the screen takes the event.
                eventChannel.send(MatchingDetailEvent.ShareEvent)
            }
        }
    }

    /**
     * Copies every user emission into UiState. When the response has no data, currentUser becomes
     * null, and isCurrentUser then returns false for everyone.
     */
    inner class UserFlowCollector : FlowCollector<ApiResponse<User>> {
        override suspend fun emit(user: ApiResponse<User>) {
            mutableUiState.update {
                it.copy(
                    currentUser = user.data,
                )
            }
        }
    }

    /**
     * Runs for each pair of latest matching outcome and latest user produced by the combine call
     * in init.
     */
    inner class MatchingStateCombiner {
        suspend fun combine(outcome: Outcome<Matching?>, user: ApiResponse<User>) {
            val matching = outcome.data
            // The view model field is only overwritten by a non-null matching, so a later failed
            // load keeps the last good matching for processPurchase.
            if (matching != null) {
                this@MatchingDetailViewModel.matching = matching
                // The matching's priority boarding quota is stored in the product's
                // scrollPosition, and the product result collector in init also writes to this
                // field.
                products.priorityBoardingProduct.scrollPosition =
                    matching.priorityBoarding.quota
            }

            mutableUiState.update {
                // This assignment sits inside the update lambda, which update may run again under
                // contention. It is an idempotent assignment, so running it again does no harm.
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
                                // A missing matching uses the repository's dedicated UI error.
                                LoadMatchingError.DOES_NOT_EXIST -> {
                                    appRepository.uiErrorMatchingNotExist
                                }

                                // Network and unknown failures both use the error object of
                                // billingClientUtil.
                                LoadMatchingError.NETWORK,
                                LoadMatchingError.UNKNOWN,
                                -> billingClientUtil.error
                            },
                        )
                    },
                    matchingDetail = if (user.data == null) {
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
     * An emission without data returns early and keeps the previous tab id. A config with no value
     * for the A/B test key stores an empty id.
     */
    inner class AppConfigCollector : FlowCollector<ApiResponse<AppConfig>> {
        override suspend fun emit(appConfig: ApiResponse<AppConfig>) {
            val config = appConfig.data
                ?: return
            mutableUiState.update {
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
     * Opens the invite dialog for a matching that has no invited users yet, when this user may
     * invite and no result is pending. Each guard returns early in the order written. For example,
     * a matching with 0 invited users, an ALLOWED user and awaitingResult false sets the guard,
     * waits 500 ms, then sends ShowInviteDialogEvent.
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
            // Setting awaitingResult to true makes later runs stop at this check until
            // setAwaitingResult(false) is called, so the dialog event is sent at most once per
            // reset.
            if (model.products.priorityBoardingProduct.awaitingResult) return
            model.setAwaitingResult(true)

            delay(500L)
            model.eventChannel.send(
                MatchingDetailEvent.ShowInviteDialogEvent(
                    matchingId = matching.id
                )
            )
        }
    }

    /**
     * run only sends NavigateBackEvent and does nothing else.
     */
    class ScreenStartJob(
        private val model: MatchingDetailViewModel,
    ) {
        suspend fun run() {
            model.eventChannel.send(MatchingDetailEvent.NavigateBackEvent)
        }
    }

    /**
     * Exposes the private runLoadTemplatePreview to holders of this job. A nested class may call
     * private members of its outer class.
     */
    class RefreshTabJob(
        private val model: MatchingDetailViewModel,
    ) {
        suspend fun run() {
            model.runLoadTemplatePreview()
        }
    }

    /**
     * Exposes the private runJoinMatching in the same way.
     */
    class ReloadMatchingJob(
        private val model: MatchingDetailViewModel,
    ) {
        suspend fun run() {
            model.runJoinMatching()
        }
    }

    /**
     * Declared before eventChannel, mutableUiState and init, so the container exists before any
     * collector or job reads it.
     */
    val products = MatchingDetailModel.Container(
        appConfigProduct = MatchingDetailProduct.AppConfigProduct(),
        priorityBoardingProduct = MatchingDetailProduct.PriorityBoardingProduct().apply {
            // billingClientUtil is lateinit in the product, so it is set here, at construction, to
            // avoid an access error later.
            this.billingClientUtil = this@MatchingDetailViewModel.billingClientUtil
        },
        matchingDetailsProduct = MatchingDetailProduct.MatchingDetailsProduct(),
        matchingVisitorsProduct = null,
        reportUserProduct = null,
        coroutineScope = this@MatchingDetailViewModel.viewModelScope,
    )

    // events
    private val eventChannel = Channel<MatchingDetailEvent>()
    /**
     * receiveAsFlow gives each event to only one collector, so a second collector of eventFlow
     * would split the events instead of seeing all of them.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * The last matching loaded by MatchingStateCombiner or loadMatching. processPurchase passes it
     * to purchase validation, where it is null until a load succeeds.
     */
    private var matching: Matching? = null

    var scrollPosition: Int? = null

    /**
     * Set before the mark-seen calls start, so onMatchingOpened reports the matching as seen once
     * per view model, even if those calls fail.
     */
    private var matchingOpenedTracked = false

    private var dataRequested = false

    /**
     * Each job holds a reference to this view model and is created once with it.
     */
    val screenStartJob = MatchingDetailViewModel.ScreenStartJob(this)
    val refreshTabJob = MatchingDetailViewModel.RefreshTabJob(this)
    val reloadMatchingJob = MatchingDetailViewModel.ReloadMatchingJob(this)

    /**
     * The property initializers above run first, in the order declared. Each collect suspends
     * until its flow completes, so every stream gets its own launch to keep one from blocking the
     * next.
     */
    init {
        // Prices are only queried when the caller asked for billing products at creation.
        if (fetchBillingProducts) {
            billingClientUtil.queryPrices(productId = BillingClientUtil.PRIORITY_JOIN_PRODUCT_ID_5)
        }
        viewModelScope.launch {
            loadMatchingDetailUseCase.user().collect(UserFlowCollector())
        }
        viewModelScope.launch {
            // Each product result replaces the product list and the scroll position of the
            // priority boarding holder.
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
            // Billing errors, including null, are written straight to UiState.error, where the
            // matching combiner may overwrite them.
            billingClientUtil.uiError().collect(object  : FlowCollector<UiError?> {
                override suspend fun emit(error: UiError?) {
                    mutableUiState.update {
                        it.copy(
                            error = error,
                        )
                    }
                }
            })
        }
        // combine emits only after both flows have produced a value, then again whenever either
        // one emits. The empty collect() only drives the lambda, which writes the state.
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

        // Exactly one loader runs, chosen by mode, and each loader returns early for the other
        // mode.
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
        // collect handles purchases one at a time, so the next purchase is not processed until
        // processPurchase for the previous one returns.
        viewModelScope.launch { billingClientUtil.purchaseFlow.collect { processPurchase(it) } }
    }

    /**
     * maleOnly is a non-null Boolean, so the check against true or null passes only when maleOnly
     * is true. The flag flips only for true with interestedIn MALE, giving false. Every other
     * combination leaves it unchanged, and this method never sets it back to true.
     */
    fun toggleInterestedIn(interestedIn: Gender) {
        val modified = products.priorityBoardingProduct.maleOnly in arrayOf(true, null) && interestedIn == Gender.MALE
        products.priorityBoardingProduct.maleOnly = if (modified) !products.priorityBoardingProduct.maleOnly else products.priorityBoardingProduct.maleOnly
    }

    fun setSelectedPriorityBoardingTabId(tabId: String) {
        products.priorityBoardingProduct.activePriorityBoardingCustomerItemTabId = tabId
    }

    /**
     * Removes and returns the last product, or returns null when the list is empty.
     */
    fun popProductDetails(): ProductDetails? {
        return products.priorityBoardingProduct.products.removeLastOrNull()
    }

    /**
     * Clears or sets the guard that InviteDelayJob checks before sending the invite dialog.
     */
    fun setAwaitingResult(isAwaitingResult: Boolean) {
        products.priorityBoardingProduct.awaitingResult = isAwaitingResult
    }

    /**
     * Does nothing when no visitors holder exists. Otherwise the filter is stored for the next
     * fetchMatchingVisitors call.
     */
    fun setFilterGender(gender: Gender?) {
        if (products.matchingVisitorsProduct == null) return
        products.matchingVisitorsProduct!!.filteredGender = gender
    }

    /**
     * Every analytics event in this class goes through this call on the injected sender.
     */
    fun trackEvent(event: AnalyticsEvent) {
        eventSender(event)
    }

    /**
     * Adds the stored trigger and the current matching to the screen's priority boarding event.
     */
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
     * Sends the purchase token so the backend can join the matching with priority boarding, then
     * handles each status it emits. Only COMPLETED acknowledges the purchase. Every other status
     * leaves it unacknowledged, and Google Play Billing refunds purchases that stay unacknowledged
     * for three days.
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
            // Runs for each emission, including a null status, so UiState always shows the latest
            // status from the backend.
            mutableUiState.update { currentState ->
                currentState.copy(
                    priorityBoardingStatus = it.status,
                )
            }
        }
    }

    /**
     * Turns the full-screen loading flag on, loads the visitors with the stored gender filter, and
     * turns the flag off again whatever the outcome.
     */
    fun fetchMatchingVisitors(sortedBy: String?) {
        viewModelScope.launch {
            mutableUiState.update { currentState ->
                currentState.copy(
                    isLoading = true,
                )
            }
            trackEvent(
                AnalyticsEvent.VisitorsLoading(
                    matching = products.matchingDetailsProduct.matching
                )
            )
            // sortedBy is passed through unchanged, and null leaves the sort order to the use
            // case.
            val result = fetchMatchingVisitorsUseCase(
                matchingId = matchingId,
                sortBy = sortedBy,
                filterGender = products.matchingVisitorsProduct?.filteredGender,
            )
            when (result) {
                is Outcome.Success -> when (result.data) {
                    is Success -> {
                        // For every tab but "1", when the current user is among the visitors, an
                        // extra entry for the current user with hasLiked false is added in front.
                        // The list then has the current user at the front as well as at their
                        // original position.
                        if (products.matchingVisitorsProduct?.tabId != "1") {
                            if (result.data.visitors.map { it.user.id }.any {
                                    it == currentUserProvider.user.id
                                }
                            ) {
                                val first = MatchingVisitor(
                                    user = currentUserProvider.user,
                                    hasLiked = false,
                                )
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
            mutableUiState.update { currentState ->
                currentState.copy(
                    isLoading = false,
                )
            }
            // result.data is null for a failed outcome, so the loaded event then carries no
            // outcome.
            trackEvent(
                AnalyticsEvent.VisitorsLoaded(
                    matching = products.matchingDetailsProduct.matching,
                    outcome = result.data,
                )
            )

        }
    }

    /**
     * Ends the billing connection when the view model is discarded. viewModelScope, and every
     * collector in it, is cancelled at the same point.
     */
    override fun onCleared() {
        billingClientUtil.endConnection()
    }

    /**
     * Tracks a tab click as a generator tab, then refreshes the templates and tracks the refresh
     * only when the call returns Success.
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
     * Fetches the matching from the network and reacts to each emission by its status and, for
     * open matchings, by the user's invite permission. isLoading is set to true first and is reset
     * only by the branches that write isLoading = false.
     */
    private fun runJoinMatching() {
        viewModelScope.launch {
            appRepository.getMatchingFromNetworkById(
                matchingId = matchingId
            ).collect(
                object : FlowCollector<Outcome<Matching?>> {override suspend fun emit(matching: Outcome<Matching?>) {
                    mutableUiState.update {
                        it.copy(
                            isLoading = true,
                        )
                    }
                    val success = matching.data
                    // An emission without matching data only sets the loading flag.
                    if (success != null) {
                        when (success.status) {
                            JaPacMatchingModel.Status.OPEN -> {
                                when (success.invitePermission) {
                                    InvitePermission.ALLOWED -> {
                                        // The join result is not read, and the error is cleared
                                        // and the invite dialog requested right after.
                                        appRepository.joinMatching(matchingId = matchingId)
                                        mutableUiState.update {
                                            it.copy(
                                                error = appRepository.noError
                                            )
                                        }
                                        // Sending suspends until the screen receives the event, so
                                        // isLoading stays true until then.
                                        eventChannel.send(
                                            MatchingDetailEvent.ShowInviteDialogEvent(
                                                matchingId = success.id
                                            )
                                        )
                                        mutableUiState.update {
                                            it.copy(
                                                isLoading = false,
                                            )
                                        }
                                    }

                                    InvitePermission.MISSING_GENDER -> {
                                        mutableUiState.update {
                                            it.copy(
                                                error = appRepository.uiErrorMissingGender
                                            )
                                        }
                                        mutableUiState.update {
                                            it.copy(
                                                isLoading = false,
                                            )
                                        }
                                    }

                                    // This branch and the quota branch below clear the error and
                                    // navigate back without writing isLoading.
                                    InvitePermission.NOT_IN_DATING_MODE -> {
                                        mutableUiState.update {
                                            it.copy(
                                                error = appRepository.noError
                                            )
                                        }
                                        eventChannel.send(
                                            MatchingDetailEvent.NavigateBackEvent
                                        )
                                    }

                                    InvitePermission.REACHED_MATCHING_QUOTA -> {
                                        mutableUiState.update {
                                            it.copy(
                                                error = appRepository.noError
                                            )
                                        }
                                        eventChannel.send(
                                            MatchingDetailEvent.NavigateBackEvent
                                        )
                                    }

                                    // A matching that has reached its invite limit shows the
                                    // expired error.
                                    InvitePermission.MAX_USERS_INVITED -> {
                                        mutableUiState.update {
                                            it.copy(
                                                error = appRepository.uiErrorMatchingExpired
                                            )
                                        }
                                        mutableUiState.update {
                                            it.copy(
                                                isLoading = false,
                                            )
                                        }
                                    }
                                }
                            }

                            // Each of the remaining statuses sets its own repository error and
                            // then clears loading in a second update.
                            JaPacMatchingModel.Status.PENDING -> {
                                mutableUiState.update {
                                    it.copy(
                                        error = appRepository.uiErrorMatchingPending
                                    )
                                }
                                mutableUiState.update {
                                    it.copy(
                                        isLoading = false,
                                    )
                                }
                            }

                            JaPacMatchingModel.Status.TIMEOUT -> {
                                mutableUiState.update {
                                    it.copy(
                                        error = appRepository.uiErrorMatchingTimeout
                                    )
                                }
                                mutableUiState.update {
                                    it.copy(
                                        isLoading = false,
                                    )
                                }
                            }

                            JaPacMatchingModel.Status.EXPIRED -> {
                                mutableUiState.update {
                                    it.copy(
                                        error = appRepository.uiErrorMatchingExpired
                                    )
                                }
                                mutableUiState.update {
                                    it.copy(
                                        isLoading = false,
                                    )
                                }
                            }

                            JaPacMatchingModel.Status.CLOSED -> {
                                mutableUiState.update {
                                    it.copy(
                                        error = appRepository.uiErrorMatchingClosed
                                    )
                                }
                                mutableUiState.update {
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

    /**
     * Detail carries a matching id and PreviewTemplate carries a template id. template is a var
     * that loadTemplatePreview fills, and because it is a constructor property of a data class,
     * equality and hash change once it is set.
     */
    sealed class ViewMode {
        data class Detail(val matchingId: Long) : ViewMode()
        data class PreviewTemplate(
            val templateId: Long,
            var template: Template? = null,
        ) : ViewMode()
    }

    companion object {
        private val LOG_TAG = MatchingDetailViewModel::class.java.simpleName
    }

    /**
     * Created on first access. Its action sends NavigateBackEvent from a new coroutine, because a
     * click handler cannot suspend.
     */
    private val actionButton: TopBarAction by lazy {
        TopBarAction(UiText.Resource(R.string.base_join)) {
            viewModelScope.launch {
                eventChannel.send(MatchingDetailEvent.NavigateBackEvent)
            }
        }
    }

    /**
     * Returns early outside Detail mode, which also smart-casts mode so its matchingId can be
     * read.
     */
    private fun loadMatching() {
        if (mode !is ViewMode.Detail) {
            return
        }

        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }
            val result = matchingRepository.loadMatching(mode.matchingId)
            val loadedMatching = result.data
            // first() suspends until the user flow emits once and throws NoSuchElementException if
            // the flow completes without emitting.
            val user = useCases.currentUserUseCase().invoke().first().data
            viewModelScope.launch {
                // The field is only set when both the matching and the user loaded, so a failed
                // load keeps the previous matching.
                if (loadedMatching != null && user != null) {
                    matching = loadedMatching
                }
            }

            // With no data the grid is emptied and the max is kept. For example, a matching with 3
            // joined users and maxUsers 8 shows those 3 users in a grid of 8.
            mutableUiState.update {
                it.copy(
                    isLoading = false,
                    isLoadingFinished = true,
                    userGridUsers = result.data?.joinedUsers ?: listOf(),
                    userGridMaxUsers = result.data?.maxUsers ?: it.userGridMaxUsers
                )
            }

            // A view is tracked only for a matching that loaded.
            if (result.data != null) {
                useCases.trackMatchingViewUseCase()
                    .invoke(mode.matchingId, trigger)
            }
        }
    }

    /**
     * Builds an OK action that reloads the matching.
     */
    private fun createConfirmButton(): TopBarAction {
        return TopBarAction(UiText.Resource(R.string.dialog_ok)) {
            viewModelScope.launch {
                loadMatching()
            }
        }
    }

    /**
     * Builds an OK action that retries the template load. loadTemplatePreview puts it on the
     * network and unknown template errors.
     */
    private fun createCancelButton(): TopBarAction {
        return TopBarAction(UiText.Resource(R.string.dialog_ok)) {
            viewModelScope.launch {
                loadTemplatePreview()
            }
        }
    }

    /**
     * Returns early outside PreviewTemplate mode. It loads the template, converts any error to a
     * UI error with a retry action, and fills the grid with just the current user.
     */
    private fun loadTemplatePreview() {
        if (mode !is ViewMode.PreviewTemplate) {
            return
        }

        viewModelScope.launch {
            mutableUiState.update { it.copy(isLoading = true) }

            val templateResult = templateRepository.getTemplate(mode.templateId)
            val error = templateResult.error?.let {
                when (it) {
                    TemplateError.NETWORK, TemplateError.UNKNOWN -> it.toUiError(createCancelButton())
                }
            }
            // first() and the assignment to mode.template are inside the update lambda, so they
            // run again if update retries under contention.
            mutableUiState.update {
                val matchingDetail = MatchingDetailModel.from(templateResult.data)
                val user = useCases.currentUserUseCase().invoke().first().data
                mode.template = templateResult.data
                val template = templateResult.data
                // The grid size is capped but the detail model is not. For example, a template
                // with maxUsers 20 gives a grid of 12 and a matchingDetail.maxUsers of 20. Without
                // a template, both keep their previous values.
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
            // A view is tracked only for a template that loaded.
            if (template != null) {
                useCases.trackTemplateViewUseCase().invoke(template, trigger)
            }
        }
    }

    /**
     * Sends an availability event even when the call fails. With no data, isFull and
     * priorityBoardingAvailable are both false, and no error event is sent.
     */
    fun updateMatchingAvailability() {
        if (mode !is ViewMode.Detail) {
            return
        }
        viewModelScope.launch {
            val result =
                useCases.matchingAvailabilityUseCase().invoke(mode.matchingId, trigger)

            val availableMatching = result.data
            // A matching counts as full when isFull() says so or when its status is FINISHED, so a
            // finished matching with free places is still reported as full.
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
     * Uses the Long id from Detail mode, which shadows the String matchingId of the constructor.
     * The linear loading flag is set before the launch so the screen shows it at once, and it is
     * always cleared when the call ends.
     */
    fun abortPriorityBoarding() {
        val detailMode = mode as? ViewMode.Detail
        if (detailMode != null) {
            val matchingId = detailMode.matchingId
            mutableUiState.update { it.copy(isLoadingLinear = true) }
            viewModelScope.launch {
                val result = matchingRepository.abortPriorityBoarding(matchingId)

                // A network error and an unknown error map to different events, while a null error
                // sends nothing.
                when (result.error) {
                    RequestError.NETWORK -> MatchingDetailEvent.NetworkErrorEvent
                    RequestError.UNKNOWN -> MatchingDetailEvent.PriorityBoardingAbortErrorEvent
                    null -> null
                }?.let { eventChannel.send(it) }

                // On success the abort is tracked, the success event is sent, and the current user
                // is refreshed, in that order, so the refresh waits until the screen has received
                // the event.
                result.data?.let {
                    useCases.analyticsUtil().trackEvent(AnalyticsEvent.PriorityBoardingAborted(it))
                    eventChannel.send(MatchingDetailEvent.PriorityBoardingAbortSuccessEvent)
                    useCases.refreshCurrentUserUseCase().invoke()
                }

                mutableUiState.update { it.copy(isLoadingLinear = false) }
            }
        }
    }

    /**
     * One-shot messages for the screen, delivered once through eventFlow. Events that wrap a
     * Resource pass the whole use case result on, so the screen decides between success and
     * failure.
     */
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

    /**
     * The isCheckingWaitingPeriod flag in UiState makes any call during a running check return
     * early. The flag is cleared at least 100 ms after the events are sent, and because each send
     * waits for the screen, a check stays marked until the screen has received its events.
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

            // DOES_NOT_EXIST and UNKNOWN both map to the unknown error event.
            when (result.error) {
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

    /**
     * Compares by id only, and returns false while no current user is known.
     */
    fun isCurrentUser(user: User): Boolean {
        val currentUser = uiState.value.currentUser
        return currentUser != null && currentUser.id == user.id
    }

    /**
     * On success inviteUsers reflects the invite permission in the current UiState, which is the
     * value from before this join. Each error kind maps to exactly one event.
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
                // When no current user is known, the event gets an empty address.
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

            // Fields missing from the result keep the current grid values.
            mutableUiState.update {
                it.copy(
                    userGridUsers = result.data?.joinedUsers ?: uiState.value.userGridUsers,
                    userGridMaxUsers = result.data?.maxUsers ?: uiState.value.userGridMaxUsers
                )
            }
        }
    }

    /**
     * The trigger parameter shadows the constructor trigger. firstOrNull yields null when the
     * config flow completes without emitting, and the null config is still passed to
     * AppConfig.navigateToPremium, which picks one of the three destinations.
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
     * Called directly by the screen, and also by processPurchase after a purchase is validated. An
     * unknown error is reported as priority boarding being unavailable, and the linear loading
     * flag is cleared when the call ends.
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
     * Decides which dialog follows a priority boarding request. A status other than AVAILABLE
     * sends the unknown error event, a quota of 0 opens the purchase dialog with this trigger, and
     * any other quota opens the quota dialog. For example, AVAILABLE with quota 2 shows the quota
     * dialog.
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

    /**
     * The three mark-seen calls run in separate coroutines, so they run at the same time, in no
     * fixed order, and one failing does not stop the others.
     */
    fun onMatchingOpened() {
        if (mode !is ViewMode.Detail) {
            return
        }
        if (matchingOpenedTracked) {
            return
        }
        matchingOpenedTracked = true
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

    /**
     * reason is passed to the use case unchanged and may be null. Success and each error kind send
     * their own event.
     */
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

    /**
     * Runs in both view modes. On success the event carries the current user's email, or an empty
     * address when no user is known.
     */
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
     * Sends the whole result, success or failure, for the screen to read.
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

    /**
     * The grid is updated before any event is sent, so the screen sees the new users when it
     * handles the purchase event.
     */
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

    /**
     * Sends the raw status result on, with no mapping of its own.
     */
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

    /**
     * Sends the raw quota result on in the same way.
     */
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

    /**
     * code is passed on unchanged and may be null. The whole result goes to the screen.
     */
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
     * Validates a completed purchase, once for each product id in it, always with the same
     * purchase token. For example, a purchase with two products is validated twice. The package,
     * trigger, price and currency are read from billingClientUtil at the time of each call.
     */
    private suspend fun processPurchase(purchase: Purchase) {
        mutableUiState.update { state ->
            state.copy(
                isLoadingLinear = true
            )
        }
        eventChannel.send(MatchingDetailEvent.StartPurchaseValidationEvent)

        purchase.products.forEach { _ ->
            val result = useCases.validatePurchaseUseCase().invoke(
                purchase.purchaseToken,
                billingClientUtil.selectedPackageId ?: "",
                billingClientUtil.purchaseTrigger,
                billingClientUtil.purchasePrice,
                billingClientUtil.purchaseCurrency,
                matching
            )
            // activatePriorityBoarding launches its own coroutine and clears isLoadingLinear when
            // it finishes, so success does not clear the flag here.
            if (result.data != null) {
                activatePriorityBoarding()
            }
            // On failure the linear loading flag is cleared here, and the error kind picks the
            // event sent to the screen.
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
