/*
 * Holds one purchasable premium package as read from JSON, with a default for every field so
 * missing keys still build an instance.
 */
package co.solsatra.cleanarch.data.model

import co.solsatra.endpoint.objects.Benefit
import com.android.billingclient.api.ProductDetails
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PremiumPackage(
    @Json(name = "active") val isActive: Boolean = false,
    @Json(name = "preselected") val isPreselected: Boolean = false,
    val productId: String = "",
    val type: ProductType = ProductType.Subscription,
    val benefits: List<Benefit> = emptyList(),
    @Transient var productDetails: ProductDetails? = null,
) {
    enum class ProductType {
        Subscription,
        Onetime,
    }
}
