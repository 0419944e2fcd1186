/*
 * Converts ProductType to and from its enum name in JSON and ignores case when reading.
 */
package co.solsatra.cleanarch.data.model

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ProductTypeAdapter {

    @FromJson
    fun fromJson(productType: String): PremiumPackage.ProductType {
        // "ONETIME" and "onetime" both give Onetime.
        PremiumPackage.ProductType.values().forEach { type ->
            if (type.toString().lowercase() == productType.lowercase()) {
                return type
            }
        }
        // Unrecognized values fall back to a subscription
        return PremiumPackage.ProductType.Subscription
    }

    @ToJson
    fun toJson(type: PremiumPackage.ProductType): String {
        // Writes the exact enum name, e.g. Subscription, which fromJson reads back to the same
        // value.
        return type.toString()
    }
}
