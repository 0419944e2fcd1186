/*
 * Backs the priority boarding purchase screen. On creation it starts three independent coroutines:
 * one loads the store price, one keeps the current matching in sync, and one logs a screen-opened
 * analytics event. The price loader and the analytics job each read the app config themselves,
 * taking the cached flow's first value and fetching only when that carries no data. Price and
 * currency reach the UI through uiState, while the product config and matching are plain
 * properties that stay null until their coroutines fill them.
 */
package co.solsatra.cleanarch.feature.priorityBoarding.presentation

import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.BillingClientUtil
import billing.ProductNames
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.InAppPurchaseConfig
import co.solsatra.endpoint.objects.Matching
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.AppRepository
import repository.MatchingRepository
import usecases.UseCases

class PriorityBoardingPurchaseViewModel(
    private val appRepo: AppRepository,
    private val matchingId: Long,
    private val trigger: Trigger,
    private val billingClientUtil: BillingClientUtil,
    private val useCases: UseCases,
    private val matchingRepository: MatchingRepository
) : ViewModel() {

    data class UiState(
        val price: Double? = null,
        val currencyCode: String? = null
    )

    private val _uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    private val eventChannel = Channel<Unit>()
    private val events = eventChannel.receiveAsFlow()

    /**
     * Set only after the store returns details for the configured product; stays null if there is
     * no config, the query fails or the list is empty.
     */
    var productConfig: InAppPurchaseConfig? = null
        private set

    /**
     * Written by MatchingCollector on every emission of the repository's matching flow.
     */
    var matching: Matching? = null

    init {
        viewModelScope.launch {
            loadProduct()
        }
        // The collection lasts as long as viewModelScope, so the matching keeps updating until the
        // view model is cleared.
        viewModelScope.launch {
            matchingRepository.observeMatching(matchingId).collect(MatchingCollector(this@PriorityBoardingPurchaseViewModel))
        }
        viewModelScope.launch {
            // A null data payload from the first cached emission falls back to a network fetch.
            val config = appRepo.observeAppConfig().first().data
                ?: appRepo.fetchAppConfig().data
            val priorityBoardingConfig = config?.getPriorityBoardingInAppPurchase()
            // Reads only the first emission, separately from the collector above, so the event
            // does not wait for that coroutine.
            val matchingData = matchingRepository.observeMatching(matchingId).firstOrNull()?.data
            sendEvent(
                AnalyticsEvent.PurchaseScreenOpened(productId =  priorityBoardingConfig?.productId ?: "", trigger = trigger, matching = matchingData)
            )
        }
    }

    // Queries the store for the priority boarding product and publishes its price and currency.
    private suspend fun loadProduct() {
        val config = appRepo.observeAppConfig().first().data
            ?: appRepo.fetchAppConfig().data
        val priorityBoardingConfig = config?.getPriorityBoardingInAppPurchase()
        priorityBoardingConfig?.let { priorityBoardingConfig ->
            val productParams =
                BillingClientUtil.productDetailsParamsBuilder(setOf(priorityBoardingConfig.productId))
            val queryProductDetailsResult = billingClientUtil.queryProductDetails(
                queryProductDetailsParams = productParams.build()
            )
            // Any non-OK response code leaves uiState and productConfig untouched, so the price
            // stays null.
            if (queryProductDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                queryProductDetailsResult.productDetailsList?.let { list ->
                    if (list.isNotEmpty()) {
                        // Only the first entry is used; the query asked for a single product id.
                        val productDetails = list[0]
                        productDetails?.let { details ->
                            val config = ProductNames.withProductDetails(details, priorityBoardingConfig)
                            productConfig = config
                            // update swaps in the copied state atomically, keeping any other
                            // fields of the current state.
                            _uiState.update {
                                it.copy(
                                    price = ProductNames.getPrice(productDetails = config.productDetails),
                                    currencyCode = config.currencyCode
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun sendEvent(event: AnalyticsEvent) {
        // Each event gets its own coroutine in viewModelScope, so callers never suspend and
        // pending tracking is cancelled with the view model.
        viewModelScope.launch {
            useCases.analytics().track(event)
        }
    }
}
