/*
 * Moshi maps the JSON strings "default" and "random" to these constants through their @Json names.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The order in which the ads of an AdConfig are shown.
 */
@JsonClass(generateAdapter = false)
enum class AdOrder {
    @Json(name = "default") DEFAULT,
    @Json(name = "random") RANDOM
}
