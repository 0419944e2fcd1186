/*
 * Named quota with an amount and active flag; every field defaults when absent.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Quota(
        val name: String = "",
        val amount: Int = 0,
        @Json(name = "active") val isActive: Boolean = false
)
