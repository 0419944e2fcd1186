package co.solsatra.cleanarch.domain.model

import com.android.billingclient.api.ProductDetails
import com.squareup.moshi.Json

/**
 * A one-time purchase the app config offers: the store's [productId] and what it buys.
 */
data class InAppPurchaseConfig(
    @Json(name = "active") val isActive: Boolean = false,
    val productId: String = "",
    val type: InAppPurchaseType = InAppPurchaseType.PRIORITY_BOARDING,
    /** The store's listing, once queried (not in the config's JSON). */
    @Transient val productDetails: ProductDetails? = null,
    @Transient val currencyCode: String? = null
)
