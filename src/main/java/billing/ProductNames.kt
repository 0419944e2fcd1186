/*
 * Turns store listings into what the purchase screens need: a config filled with its listing and
 * currency, a price in currency units, and a key naming a plan. The price is converted from
 * micros, so 4_990_000 gives 4.99, and no one-time offer gives null. The plan key joins only the
 * non-empty ids with colons, so product p, base plan b and no offer give "p:b". An empty Play
 * product id falls back to the backend id.
 */
package billing

import co.solsatra.cleanarch.domain.model.InAppPurchaseConfig
import com.android.billingclient.api.ProductDetails

/**
 * Names of the store products the app sells.
 */
object ProductNames {

    /** The period a plan's price is shown for. */
    enum class DisplayPeriod {
        WEEKLY,
        MONTHLY
    }

    /** The one-time purchase with the store's listing of its product and the listing's currency. */
    fun withProductDetails(details: ProductDetails, config: InAppPurchaseConfig): InAppPurchaseConfig =
        config.copy(productDetails = details, currencyCode = details.oneTimePurchaseOfferDetails?.priceCurrencyCode)

    /** The one-time price of a listing in units of its currency; null without a listing. */
    fun getPrice(productDetails: ProductDetails?): Double? =
        productDetails?.oneTimePurchaseOfferDetails?.priceAmountMicros?.let { it / 1_000_000.0 }

    /**
     * The name that tells a plan apart: the Play product with its base plan and offer where the
     * plan has them, else the backend's product id.
     */
    fun productName(
        productId: String,
        googleProductId: String?,
        googleBasePlanId: String?,
        googleOfferId: String?
    ): String =
        if (googleProductId.isNullOrEmpty()) productId
        else listOf(googleProductId, googleBasePlanId, googleOfferId).filterNot { it.isNullOrEmpty() }.joinToString(":")
}
