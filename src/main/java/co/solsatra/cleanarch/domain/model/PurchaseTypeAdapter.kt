/*
 * Moshi adapter that converts PurchaseType to and from string codes, writing the enum's value.
 */
package co.solsatra.cleanarch.domain.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class PurchaseTypeAdapter {
    /**
     * Only "-1" decodes as REAL_PURCHASE. "0" and every other string decode as TEST_PURCHASE.
     */
    @FromJson
    fun fromJson(key: String): PurchaseType =
        when (key) {
            "0" -> PurchaseType.TEST_PURCHASE
            "-1" -> PurchaseType.REAL_PURCHASE
            else -> PurchaseType.TEST_PURCHASE
        }

    @ToJson
    fun toJson(purchaseType: PurchaseType): String {
        return purchaseType.value.toString()
    }
}
