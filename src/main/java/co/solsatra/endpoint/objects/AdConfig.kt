package co.solsatra.endpoint.objects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The ads of one view (see ViewKey.value): every frequency-th item, starting at firstAdIndex, is
 * an ad from ads, taken in the given order.
 */
@JsonClass(generateAdapter = true)
data class AdConfig(
    @Json(name = "active") val isActive: Boolean = false,
    val view: String = "",
    val frequency: Int = 0,
    @Json(name = "firstAd") val firstAdIndex: Int = 0,
    val order: AdOrder = AdOrder.DEFAULT,
    val ads: List<Ad> = emptyList()
)
