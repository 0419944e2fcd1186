/*
 * Loads the promotional subscription when created and exposes it for purchase. Creation starts a
 * coroutine that reads the first config, queries billing for that product's details, and merges
 * them in through ProductNames.applyDetails before publishing UiState. launchPurchase reads that
 * state, so it does nothing until loading has stored a config with product details and a non-empty
 * offer token. Navigation requests are sent through a rendezvous channel read as a flow.
 */
package co.solsatra.cleanarch.feature.premium.promotion.presentation

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import F7.ProductNames
import K3.BillingClientUtil
import b6.PromotionUseCases
import co.solsatra.Trigger
import co.solsatra.cleanarch.data.model.SubscriptionConfig
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import f7.AnalyticsEvent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PremiumPromotionViewModel(
    private val billingClientUtil: BillingClientUtil,
    private val useCases: PromotionUseCases,
) : ViewModel() {

    /**
     * subscriptionConfig stays null until the config has been loaded and product details have been
     * merged in.
     */
    data class UiState(
        val isLoading: Boolean = false,
        val subscriptionConfig: SubscriptionConfig? = null,
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState = _uiState.asStateFlow()

    private val _navigationChannel = Channel<NavigationEvent>()
    val navigationEvents = _navigationChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            _uiState.update {
                it.copy(isLoading = true)
            }

            // If billing is not ready, loading is cleared and the config stays null, so
            // launchPurchase returns early.
            if (!billingClientUtil.isReady()) {
                _uiState.update {
                    it.copy(isLoading = false)
                }
                return@launch
            }

            // first suspends until the config flow emits. If there is no promotional subscription,
            // the coroutine returns without publishing a config.
            val promoPremiumSubscription = useCases.configRepository().configFlow()
                .first()
                .data?.promoPremiumSubscription ?: return@launch

            // This is a working copy, which is then replaced by the result of applyDetails.
            var subscriptionConfig = promoPremiumSubscription.copy()

            val productDetailsQueryList = ArrayList<QueryProductDetailsParams.Product>().apply {
                add(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(
                            promoPremiumSubscription.googleProductId.ifEmpty { promoPremiumSubscription.productId }
                        )
                        .setProductType("subs")
                        .build()
                )
            }

            val productDetailsResult = billingClientUtil.queryProductDetails(
                QueryProductDetailsParams.newBuilder().setProductList(productDetailsQueryList).build(),
            )

            // A null details list ends loading without storing a config.
            val productDetailsList = productDetailsResult.productDetailsList ?: return@launch

            subscriptionConfig = ProductNames.applyDetails(productDetailsList, subscriptionConfig)

            _uiState.update {
                it.copy(
                    isLoading = false,
                    subscriptionConfig = subscriptionConfig,
                )
            }
        }
    }

    fun launchPurchase(activity: Activity, trigger: Trigger) {
        viewModelScope.launch {
            // All three checks must pass: a loaded config, product details and a non-empty offer
            // token. If any is missing, the purchase is silently skipped.
            val config = uiState.value.subscriptionConfig ?: return@launch
            if (config.productDetails == null) return@launch
            val offerToken = config.offerToken
            if (offerToken.isNullOrEmpty()) return@launch

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(config.productDetails!!)
                            .setOfferToken(offerToken)
                            .build()
                    )
                )
                .build()

            // The purchase start is tracked before the billing flow is launched.
            useCases.analytics().track(AnalyticsEvent.PurchaseStart)

            // The product id, total price and currency from the config are passed along with the
            // trigger.
            billingClientUtil.launchBillingFlow(
                activity,
                billingFlowParams,
                trigger,
                config.productId,
                config.totalPrice,
                config.currencyCode,
            )
        }
    }

    fun logEvent(event: AnalyticsEvent) {
        useCases.analytics().track(event)
    }

    /**
     * Always sends NavigateToPremiumEvent once the config flow has emitted or completed. Neither
     * the config read nor the trigger changes which event is sent.
     */
    fun navigateToPremium(@Suppress("unused") trigger: Trigger) {
        viewModelScope.launch {
            @Suppress("UNUSED_VARIABLE")
            val appConfig = useCases.configRepository().configFlow().firstOrNull()?.data
            _navigationChannel.send(NavigationEvent.NavigateToPremiumEvent)
        }
    }

    sealed class NavigationEvent {
        data object NavigateToPremiumEvent : NavigationEvent()
        data object NavigateToNewPremiumEvent : NavigationEvent()
    }
}
