/*
 * Holds one purchasable plan read from JSON. The eight parameters before the transient ones come
 * from server keys, and the transient vars start empty for billing data to fill in later. Every
 * parameter has a default, so a missing key leaves false, an empty string, Subscription or an
 * empty list.
 */
package co.solsatra.cleanarch.data.model

import billing.ProductNames
import co.solsatra.endpoint.objects.Benefit
import com.android.billingclient.api.ProductDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient

@JsonClass(generateAdapter = true)
data class SubscriptionConfig(
    @Json(name = "active") val isActive: Boolean = false,
    @Json(name = "preselected") val isPreselected: Boolean = false,
    val productId: String = "",
    @Json(name = "googleV2ProductId") val googleProductId: String = "",
    @Json(name = "googleV2BasePlanId") val googleBasePlanId: String = "",
    @Json(name = "googleV2OfferId") val googleOfferId: String = "",
    val type: ProductType = ProductType.Subscription,
    val benefits: List<Benefit> = emptyList(),
    // Not serialized; set at runtime
    @Transient var productDetails: ProductDetails? = null,
    @Transient var offerToken: String? = null,
    @Transient var monthlyPrice: Double? = null,
    @Transient var totalPrice: Double? = null,
    @Transient var currencyCode: String? = null,
    @Transient var displayPeriod: ProductNames.DisplayPeriod? = null,
    @Transient var hasFreeTrial: Boolean = false,
    @Transient var freeTrialDuration: String? = null
) {
    /**
     * Recomputed on every read by ProductNames.productName from the four id fields; nothing is
     * cached.
     */
    val productName: String
        get() = ProductNames.productName(productId, googleProductId, googleBasePlanId, googleOfferId)
}
