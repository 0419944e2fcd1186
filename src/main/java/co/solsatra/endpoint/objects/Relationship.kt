/*
 * Relationship status mapped to the JSON strings single, married, relationship and none; value
 * repeats each constant's @Json name.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class Relationship(val value: String) {

    @Json(name = "single")  SINGLE   ("single"),
    @Json(name = "married") MARRIED  ("married"),
    @Json(name = "relationship") TAKEN    ("relationship"),
    @Json(name = "none")    DEFAULT  ("none")
}
