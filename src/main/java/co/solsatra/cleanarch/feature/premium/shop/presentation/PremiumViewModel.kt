/*
 * Drives the premium shop screen. It loads purchasable plans from the app config and the billing
 * library, tracks what the user already owns, and starts Play Billing purchase or plan-change
 * flows. Coroutines started in init feed one UiState flow: config emissions trigger a product
 * query, the premium-plan stream sets the owned plan and the purchase-busy flag, the user stream
 * sets the current user, and a timer sends auto-swipe events on a separate channel.
 * loadProductsFor queries subscription and one-time products in parallel, merges the returned
 * details into the configs and picks a selected package. launchPurchase then uses the owned plan
 * to choose between a new purchase and a replacement of the current subscription, while the flags
 * validating, loadingFlag and purchaseInProgress are shared between these paths and together
 * decide isLoading.
 */
package co.solsatra.cleanarch.feature.premium.shop.presentation

import uicommon.TopBarAction
import uicommon.toUiMessage
import settings.SettingsRepository
import analytics.AnalyticsEvent
import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.BillingClientUtil
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.data.model.PremiumPlan
import co.solsatra.cleanarch.data.model.ProductType
import co.solsatra.cleanarch.data.model.SubscriptionConfig
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.User
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import premiumdomain.PremiumUseCases
import premiumproducts.PremiumPackages
import uimessage.UiMessage
import uimessage.UiText

/**
 * The constructor trigger is used only to decide whether club packages are listed; the click and
 * purchase methods take their own trigger argument.
 */
public class PremiumViewModel(
    private val preselectedPackageId: String,
    private val trigger: Trigger,
    private val useCases: PremiumUseCases,
    private val billingClientUtil: BillingClientUtil,
    private val settingsRepository: SettingsRepository
) : ViewModel() {

    public companion object {
        private val TAG: String = PremiumViewModel::class.java.simpleName
    }

    /**
     * Single screen state. packages holds only configs that received product details, while
     * selectedPackage may be any listed config, and isLoading mirrors isBusy at the moment of the
     * last write.
     */
    public data class UiState(
        val packages: List<SubscriptionConfig> = emptyList(),
        val selectedPackage: SubscriptionConfig? = null,
        val newPremiumSelectedBenefitIndex: Int = 0,
        val currentUser: User? = null,
        val currentlyOwnedPackage: PremiumPlan? = null,
        val error: UiMessage? = null,
        val isValidatingPurchase: Boolean = false,
        val isLoading: Boolean = false
    )

    /**
     * One-shot events kept out of the state; the only one tells the screen to advance the benefit
     * carousel.
     */
    public sealed class ViewEvent {
        public data object AutoSwipeBenefitEvent : ViewEvent()
    }

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    public val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Created with default capacity, which is rendezvous, so each send in the polling loop
     * suspends until the screen collects it and no swipe events pile up while nobody listens.
     */
    private val _events: Channel<ViewEvent> = Channel()
    public val events: Flow<ViewEvent> = _events.receiveAsFlow()

    /**
     * Handle of the auto-swipe loop, so a restart or cancel can stop the previous one.
     */
    private var job: Job? = null
    /**
     * Copied from the premium-plan stream's loading state; one half of isBusy.
     */
    private var purchaseInProgress: Boolean = false
    /**
     * Set once a product load has published its result; loadProductsFor then ignores later config
     * emissions until onProductsSignal clears it.
     */
    private var loadingFlag: Boolean = false
    /**
     * True while product details are being queried; it blocks overlapping loads and is the other
     * half of isBusy.
     */
    private var validating: Boolean = false

    /**
     * When true, [startPolling] is allowed to (re)start the auto-swipe job.
     * Set to false by [stopPolling].
     */
    private var active: Boolean = true

    /**
     * Action attached to errors of the owned-plan state; runs
     * [observeBillingEvents] again.
     */
    private var firstAction: TopBarAction =
        TopBarAction(UiText.StringRes(R.string.cancel)) { onObserveSignal() }

    /**
     * Action attached to product query errors; loads the app config and the
     * products again.
     */
    private val secondAction: TopBarAction =
        TopBarAction(UiText.StringRes(R.string.cancel)) { onProductsSignal() }

    private fun onObserveSignal() {
        observeBillingEvents()
    }

    /**
     * Retry path for query errors: it reads the config once and clears loadingFlag so
     * loadProductsFor runs again. It still returns early if a query is in flight, and nothing
     * happens when the config result has no data.
     */
    private fun onProductsSignal() {
        viewModelScope.launch {
            val config = useCases.getAppConfig().data
            if (config != null) {
                loadingFlag = false
                loadProductsFor(config)
            }
        }
    }

    init {

        viewModelScope.launch {
            // Every config emission with data reaches loadProductsFor, but only the first load
            // that completes publishes packages, because loadingFlag stays set afterwards.
            useCases.observeAppConfig().collect { resource ->
                val config = resource.data
                if (config != null) {
                    loadProductsFor(config)
                }
            }
        }

        viewModelScope.launch {
            observeBillingEvents()
        }

        viewModelScope.launch {
            // The owned plan, its error and the purchase-busy flag come from this stream; the
            // error written here replaces any product query error in the state, and a later
            // product load replaces it in turn.
            useCases.observePremiumPlan().collect { state ->
                val error = state.error?.toUiMessage(firstAction)
                _uiState.update { current ->
                    purchaseInProgress = state.isLoading
                    current.copy(
                        currentlyOwnedPackage = state.data,
                        error = error,
                        isLoading = isBusy()
                    )
                }
            }
        }

        viewModelScope.launch {
            useCases.observeUser().collect { resource ->
                _uiState.update {
                    it.copy(
                        currentUser = resource.data
                    )
                }
            }
        }

        viewModelScope.launch {
            startPolling()
        }
    }

    /**
     * Asks the use cases to connect billing in a new coroutine and returns at once; called from
     * init and again from the owned-plan error action.
     */
    private fun observeBillingEvents() {
        viewModelScope.launch {
            useCases.connectBilling()
        }
    }

    private suspend fun loadProductsFor(config: AppConfig) {
        // Guard against overlapping or repeated loads: a running query sets validating and a
        // finished one sets loadingFlag.
        if (validating || loadingFlag) return

        // coroutineScope makes the function wait for both async queries below and propagates a
        // failure from either.
        coroutineScope {
            val subscriptionConfigs = config.subscriptions.toMutableList()

            // When the setting is on, two extra one-time products are appended to the configured
            // list, so they go through the same query, filter and selection steps.
            if (settingsRepository.isPriorityJoinEnabled()) {
                subscriptionConfigs.add(
                    SubscriptionConfig(
                        productId = "co.solsatra.v1.priority_join",
                        type = ProductType.Onetime,
                        isInDevEnv = true
                    )
                )

                subscriptionConfigs.add(
                    SubscriptionConfig(
                        productId = "co.solsatra.v1.priority_join_5",
                        type = ProductType.Onetime,
                        isInDevEnv = true
                    )
                )
            }

            val productConfigList = subscriptionConfigs.toList()

            // The connection is ensured before validating is set, so isLoading turns on only once
            // the query is about to start.
            billingClientUtil.ensureConnected()
            validating = true
            _uiState.update { it.copy(isLoading = isBusy()) }

            // Inactive configs are not queried but remain in productConfigList, so they still pass
            // through the filter and selection below.
            val subscriptions = productConfigList.filter { config ->
                config.type == ProductType.Subscription && config.isActive()
            }
            val oneTimes = productConfigList.filter { config ->
                config.type == ProductType.Onetime && config.isActive()
            }

            val subsParams = buildSubsParams(subscriptions)
            val inAppParams = buildInAppParams(oneTimes)

            // The two queries run concurrently; a type with no active products skips its query and
            // yields null, which the merge below treats as no details and no error.
            val subsDeferred = async {
                if (subscriptions.isEmpty()) null
                else billingClientUtil.queryProductDetails(subsParams.build())
            }
            val inAppDeferred = async {
                if (oneTimes.isEmpty()) null
                else billingClientUtil.queryProductDetails(inAppParams.build())
            }

            val subsResult = subsDeferred.await()
            val inAppResult = inAppDeferred.await()
            val productDetails = mutableListOf<ProductDetails>()
            var error: UiMessage? = null

            // Details from both queries go into one list. A nonzero response code becomes an error
            // carrying the retry action, and when both queries fail the in-app message overwrites
            // the subscription one.
            if (subsResult != null) {
                subsResult.productDetailsList?.let(productDetails::addAll)
                val billingResult = subsResult.billingResult
                if (billingResult != null && billingResult.responseCode != 0) {
                    error = UiMessage.from(secondAction)
                        .copy(message = UiText.Plain(billingResult.debugMessage))
                }
            }
            if (inAppResult != null) {
                inAppResult.productDetailsList?.let(productDetails::addAll)
                val billingResult = inAppResult.billingResult
                if (billingResult != null && billingResult.responseCode != 0) {
                    error = UiMessage.from(secondAction)
                        .copy(message = UiText.Plain(billingResult.debugMessage))
                }
            }

            val filteredList = mutableListOf<SubscriptionConfig>()
            // Unless the constructor trigger includes club packages, the listed club and monthly
            // premium ids are skipped here, so they can be neither shown nor selected.
            val preload = PremiumPackages.includesClubPackages(trigger)
            productConfigList.forEach { config ->
                if (
                    !preload && (
                        config.productId == "co.solsatra.v3.club_12m" ||
                            config.productId == "co.solsatra.v3.club_1m" ||
                            config.productId == "co.solsatra.v2.premium_1m" ||
                            config.googleProductId == "co.solsatra.club"
                        )
                ) {
                    return@forEach
                }
                // Each remaining config is paired with matching entries from the merged details
                // list.
                val newConfig = PremiumPackages.withProductDetails(
                    productDetailsList = productDetails,
                    subscriptionConfig = config
                )
                filteredList.add(newConfig)
            }

            val preselectedItem = filteredList.find { it.productId == preselectedPackageId }
            val preselectedByFlag = filteredList.find { it.isPreselected() }
            // Falls back to the last listed config when neither six-month id is present, and is
            // null only when filteredList is empty.
            val preselected6Month = filteredList.find {
                it.productId == "co.solsatra.v2.premium_6m" ||
                    it.productId == "co.solsatra.v4.premium_6m"
            } ?: filteredList.lastOrNull()

            // Keep an existing selection; otherwise prefer the requested
            // package, then the flagged one, then the six-month fallback.
            val nextSelection = _uiState.value.selectedPackage
                ?: preselectedItem
                ?: preselectedByFlag
                ?: preselected6Month

            // validating is cleared before isBusy() is read in the loop, so after a load isLoading
            // depends only on purchaseInProgress.
            validating = false
            loadingFlag = true
            // Only configs that received details are shown, although nextSelection was picked from
            // the full filtered list and may lack details.
            val packagesChanged = filteredList.filter { it.productDetails != null }
            var nextBenefit: Int
            while (true) {
                val current = _uiState.value
                // The benefit index is the selection's benefit count times ten, for example 4
                // benefits give 40, and 0 when nothing is selected or it has no benefits.
                nextBenefit = (nextSelection?.benefits?.size ?: 0) * 10
                val nextError = error
                val nextBusy = isBusy()
                // Compare-and-set retry: if another collector changed the state since it was read,
                // the copy is rebuilt from the new value, so fields such as currentUser or
                // currentlyOwnedPackage are not lost.
                if (_uiState.compareAndSet(
                        expect = current,
                        update = current.copy(
                            packages = packagesChanged,
                            selectedPackage = nextSelection,
                            newPremiumSelectedBenefitIndex = nextBenefit,
                            error = nextError,
                            isLoading = nextBusy
                        )
                    )
                ) break
            }

            // Only the last query error is logged, after the state has been published.
            error?.let {
                FirebaseCrashlytics.getInstance().log("Query product details error: $it")
            }
        }
    }

    private fun buildSubsParams(products: List<SubscriptionConfig>): QueryProductDetailsParams.Builder {
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        // Uses the Google product id when it is set, else the config's own id; the set collapses
        // configs that share one Google product id into a single query entry.
        val uniqueIds = products.map { it.googleProductId.ifEmpty { it.productId } }.toSet()
        for (id in uniqueIds) {
            productList += QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val builder = QueryProductDetailsParams.newBuilder()
        // An empty list is left unset; the async queries only build these params when the matching
        // product list is non-empty.
        if (productList.isNotEmpty()) {
            builder.setProductList(productList)
        }
        return builder
    }

    private fun buildInAppParams(products: List<SubscriptionConfig>): QueryProductDetailsParams.Builder {
        val productList = mutableListOf<QueryProductDetailsParams.Product>()
        // One-time products are queried by their own id only and deduplicated the same way.
        val uniqueIds = products.map { it.productId }.toSet()
        for (id in uniqueIds) {
            productList += QueryProductDetailsParams.Product.newBuilder()
                .setProductId(id)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val builder = QueryProductDetailsParams.newBuilder()
        if (productList.isNotEmpty()) {
            builder.setProductList(productList)
        }
        return builder
    }

    /**
     * The screen shows loading while the plan state is loading or product details are being
     * queried.
     */
    private fun isBusy(): Boolean = purchaseInProgress || validating

    /**
     * Stops the current auto-swipe loop without clearing active, so startPolling can start it
     * again.
     */
    public fun cancelJob() {
        job?.cancel()
        job = null
    }

    /**
     * No range check; the index is stored as given, in the same field that loadProductsFor
     * overwrites after each load.
     */
    public fun selectBenefit(index: Int) {
        _uiState.update { it.copy(newPremiumSelectedBenefitIndex = index) }
    }

    /**
     * Once set, this selection is kept by later product loads, which only choose a package when
     * none is selected.
     */
    public fun selectSubscription(subscription: SubscriptionConfig) {
        _uiState.update { it.copy(selectedPackage = subscription) }
    }

    public fun startPolling() {
        // After stopPolling this returns at once; nothing in this class sets active back to true.
        if (!active) return
        // Cancelling first keeps at most one loop running.
        job?.cancel()
        job = viewModelScope.launch {
            // Emit an auto-swipe event after an initial delay, then periodically.
            delay(5_000)
            while (isActive) {
                _events.send(ViewEvent.AutoSwipeBenefitEvent)
                // Because send suspends until the event is received, the 3.5 second gap counts
                // from when the screen takes each event.
                delay(3_500)
            }
        }
    }

    /**
     * Unlike cancelJob, this also disables every later startPolling call.
     */
    public fun stopPolling() {
        active = false
        cancelJob()
    }

    public fun onPremiumClicked(trigger: Trigger) {
        useCases.trackEvent(AnalyticsEvent.PremiumClicked(trigger))
    }

    public fun onUpgradeClicked(trigger: Trigger) {
        useCases.trackEvent(AnalyticsEvent.UpgradeClicked(trigger))
    }

    /**
     * Records the close, then a dismissal and a shown event, in that order.
     */
    public fun onCloseClicked(trigger: Trigger) {
        useCases.trackEvent(AnalyticsEvent.CloseClicked(trigger))
        useCases.trackEvent(AnalyticsEvent.Dismissed)
        useCases.trackEvent(AnalyticsEvent.Shown)
    }

    public fun launchPurchase(
        activity: Activity,
        subscription: SubscriptionConfig,
        trigger: Trigger
    ) {
        val productDetails = subscription.productDetails
        val offerToken = subscription.offerToken
        val existing = _uiState.value.currentlyOwnedPackage

        val subscriptionOfferDetails = productDetails?.subscriptionOfferDetails
        // The subscription path needs offer details and a known owned plan; while the owned plan
        // is still null, nothing is launched here.
        if (subscriptionOfferDetails != null && subscriptionOfferDetails.isNotEmpty() && existing != null) {
            // With one offer it is used directly. With several, the flow starts only if some
            // offer's base plan matches the config's googleBasePlanId, and the config's own
            // offerToken is passed, not the matched offer's.
            if (subscriptionOfferDetails.size == 1) {
                launchPurchaseForPlan(
                    activity = activity,
                    productDetails = productDetails,
                    offerToken = offerToken,
                    currentPackage = existing,
                    trigger = trigger,
                    productId = subscription.productId,
                    totalPrice = subscription.totalPrice,
                    currencyCode = subscription.currencyCode
                )
            } else {
                val matchesBasePlan = subscriptionOfferDetails.find {
                    it.basePlanId == subscription.googleBasePlanId
                }
                if (matchesBasePlan != null) {
                    launchPurchaseForPlan(
                        activity = activity,
                        productDetails = productDetails,
                        offerToken = offerToken,
                        currentPackage = existing,
                        trigger = trigger,
                        productId = subscription.productId,
                        totalPrice = subscription.totalPrice,
                        currencyCode = subscription.currencyCode
                    )
                }
            }
        }

        // Checked independently of the branch above; products with one-time offer details launch a
        // flow without an offer token.
        if (productDetails != null && productDetails.oneTimePurchaseOfferDetails != null) {
            launchSingleProductFlow(
                activity = activity,
                productDetails = productDetails,
                trigger = trigger,
                productId = subscription.productId,
                totalPrice = subscription.totalPrice,
                currencyCode = subscription.currencyCode
            )
        }
    }

    private fun launchSingleProductFlow(
        activity: Activity,
        productDetails: ProductDetails,
        trigger: Trigger,
        productId: String,
        totalPrice: Double?,
        currencyCode: String?
    ) {
        val productDetailsParams =
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .build()

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()

        billingClientUtil.launchBillingFlow(
            activity = activity,
            billingFlowParams = billingFlowParams,
            trigger = trigger,
            productId = productId,
            totalPrice = totalPrice,
            currencyCode = currencyCode
        )
    }

    /**
     * New subscription purchase when nothing is owned; the offer token is set only when present.
     */
    private fun launchOfferFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String?,
        trigger: Trigger,
        productId: String,
        totalPrice: Double?,
        currencyCode: String?
    ) {
        val builder =
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        if (offerToken != null) {
            builder.setOfferToken(offerToken)
        }

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(builder.build()))
            .build()

        billingClientUtil.launchBillingFlow(
            activity = activity,
            billingFlowParams = billingFlowParams,
            trigger = trigger,
            productId = productId,
            totalPrice = totalPrice,
            currencyCode = currencyCode
        )
    }

    /**
     * Routes by what the user owns: an active plan is replaced, and no plan leads to a plain
     * purchase.
     */
    private fun launchPurchaseForPlan(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String?,
        currentPackage: PremiumPlan,
        trigger: Trigger,
        productId: String,
        totalPrice: Double?,
        currencyCode: String?
    ) {
        when (currentPackage) {
            is PremiumPlan.ActivePremiumPlan -> {
                launchPlanChangeFlow(
                    activity = activity,
                    productDetails = productDetails,
                    offerToken = offerToken,
                    previousPackage = currentPackage,
                    trigger = trigger,
                    productId = productId,
                    totalPrice = totalPrice,
                    currencyCode = currencyCode
                )
            }

            PremiumPlan.NoActivePlan -> {
                launchOfferFlow(
                    activity = activity,
                    productDetails = productDetails,
                    offerToken = offerToken,
                    trigger = trigger,
                    productId = productId,
                    totalPrice = totalPrice,
                    currencyCode = currencyCode
                )
            }
        }
    }

    private fun launchPlanChangeFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String?,
        previousPackage: PremiumPlan.ActivePremiumPlan,
        trigger: Trigger,
        productId: String,
        totalPrice: Double?,
        currencyCode: String?
    ) {
        val selectedProductDetailsParams =
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        if (offerToken != null) {
            selectedProductDetailsParams.setOfferToken(offerToken)
        }

        // Without store data or a purchase token the replacement cannot name the old purchase, so
        // the method returns and no flow is launched.
        val playStoreData = previousPackage.playStoreData ?: return
        val purchaseToken = playStoreData.purchaseToken ?: return

        val oldProductId = playStoreData.googleProductId
        val newProductId = productDetails.productId

        val replacementParams: BillingFlowParams.SubscriptionUpdateParams.Builder =
            BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(purchaseToken)

        // Switching within the same product id uses WITHOUT_PRORATION; every other pair, including
        // the named premium-to-club switch, uses WITH_TIME_PRORATION.
        val replacementMode = when {
            oldProductId == newProductId -> BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITHOUT_PRORATION
            oldProductId == "co.solsatra.premium" && newProductId == "co.solsatra.club" ->
                BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION
            else -> BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION
        }

        replacementParams.setSubscriptionReplacementMode(replacementMode)

        // The update params attach the old purchase token and the replacement mode to a
        // single-product flow.
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(selectedProductDetailsParams.build()))
            .setSubscriptionUpdateParams(replacementParams.build())
            .build()

        billingClientUtil.launchBillingFlow(
            activity = activity,
            billingFlowParams = billingFlowParams,
            trigger = trigger,
            productId = productId,
            totalPrice = totalPrice,
            currencyCode = currencyCode
        )
    }
}
