package co.solsatra.endpoint.objects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A place found through the places search, offered as the location of a matching; isSelected
 * marks the one the user picked.
 */
@JsonClass(generateAdapter = true)
data class GooglePlace(
    val id: Long = 0L,
    val placeId: Long = 0L,
    val timestamp: Long = 0L,
    val locationName: String = "",
    val locationTypes: String = "",
    @Json(name = "locationAdress") val locationAddress: String = "",
    val locationRating: Double = 0.0,
    val locationUserRatingTotal: Long = 0L,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val locationPhoto: String = "",
    @Json(name = "selected") var isSelected: Boolean = false
)
