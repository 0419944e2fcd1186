/*
 * Holds a feature name and an on/off state, both defaulted; JSON key "active" maps to isActive.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfigFeature(
        val name: String = "",
        @Json(name = "active") val isActive: Boolean = false
)
