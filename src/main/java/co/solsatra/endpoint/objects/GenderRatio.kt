/*
 * Each constant decodes from and encodes to its Json name, so renaming a constant leaves the
 * backend strings unchanged.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Who may join a matching: everyone (DEFAULT, MIXED) or only women or only men.
 */
@JsonClass(generateAdapter = false)
enum class GenderRatio {
    @Json(name = "default") DEFAULT,
    @Json(name = "mixed") MIXED,
    @Json(name = "female_only") FEMALE_ONLY,
    @Json(name = "male_only") MALE_ONLY
}
