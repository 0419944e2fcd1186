/*
 * The backend strings are the Json names, lowercase with underscores, so NOT_TAKE_PLACE is sent
 * and received as not_take_place.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The state of a matching: open to join, requested, accepted (it takes place), finished, or past
 * without enough users (not_take_place).
 */
@JsonClass(generateAdapter = false)
enum class MatchingStatus {
    @Json(name = "open") OPEN,
    @Json(name = "requested") REQUESTED,
    @Json(name = "accepted") ACCEPTED,
    @Json(name = "finished") FINISHED,
    @Json(name = "not_take_place") NOT_TAKE_PLACE
}
