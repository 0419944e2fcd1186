/*
 * An instance is built for a visible list row by an ImpressionAdapter, as in
 * NearbyMatchingsAdapter.get. No field has a default, so decoding JSON that lacks one fails.
 */
package co.solsatra.endpoint.objects

import co.solsatra.cleanarch.domain.model.ViewKey
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One item (a matching or a user) seen in full on a list of the given view, at its position.
 */
@JsonClass(generateAdapter = true)
data class Impression(
    val objectId: Long,
    val objectType: ObjectType,
    val view: ViewKey,
    val position: Int
) {
    /**
     * Written and read as the lowercase Json names.
     */
    @JsonClass(generateAdapter = false)
    enum class ObjectType {
        @Json(name = "matching") MATCHING,
        @Json(name = "user") USER
    }
}
