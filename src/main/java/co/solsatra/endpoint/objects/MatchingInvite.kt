package co.solsatra.endpoint.objects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An invitation of user to matching, sent by inviteUser (null when the system invited).
 */
@JsonClass(generateAdapter = true)
data class MatchingInvite(
    val id: Long = 0L,
    val matching: Matching,
    val user: User,
    val inviteUser: User? = null,
    val timestamp: Long = 0L,
    val type: String = "",
    val status: String = "",
    @Json(name = "unlocked") val isUnlocked: Boolean = false
)
