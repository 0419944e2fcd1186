package co.solsatra.cleanarch.domain.model

import com.squareup.moshi.Json

/**
 * A one-time purchase the app config offers: the store's [productId] and what it buys.
 */
data class InAppPurchaseConfig(
    @Json(name = "active") val isActive: Boolean = false,
    val productId: String = "",
    val type: InAppPurchaseType = InAppPurchaseType.PRIORITY_BOARDING
)
