/*
 * Session id, token and user; only user must be present, and timestamp is mutable.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Session(
        val id: Long = 0,
        val token: String = "",
        val user: User,
        var timestamp: Long = 0L
)
