package co.solsatra.endpoint.objects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A chat message from sender to a user (receiver) or to a matching's group chat
 * (receivingMatching); picture is set for a picture message.
 */
@JsonClass(generateAdapter = true)
data class Message(
    val id: Long = 0L,
    @Json(name = "user") val sender: User? = null,
    @Json(name = "toUser") val receiver: User? = null,
    @Json(name = "toMatching") val receivingMatching: Matching? = null,
    val text: String = "",
    val timestamp: Long = 0L,
    val picture: Picture? = null,
    val type: String = ""
)
