/*
 * Moshi reads and writes these values by their lowercase Json names, not by the constant names.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A user's gender; ALL stands for none given (and, in filters, for any).
 */
@JsonClass(generateAdapter = false)
enum class Gender {
    @Json(name = "all") ALL,
    @Json(name = "male") MALE,
    @Json(name = "female") FEMALE
}
