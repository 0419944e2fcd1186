package co.solsatra.endpoint.objects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The info or premium banner of the app config; shown only while active.
 */
@JsonClass(generateAdapter = true)
data class AppConfigBanner(
    @Json(name = "active") val isActive: Boolean = false,
    val title: String = "",
    val text: String = "",
    val url: String = ""
)
