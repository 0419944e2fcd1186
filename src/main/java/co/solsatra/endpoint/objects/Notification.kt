/*
 * Decoded from the backend JSON by the generated Moshi adapter. Every field has a default, so a
 * missing field leaves zero, an empty string or null.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A notification for user; type is one of the type strings of Objects.Notification, link the
 * optional address it opens, matching the matching it refers to.
 */
@JsonClass(generateAdapter = true)
data class Notification(
    val id: Long = 0L,
    val user: User? = null,
    val type: String = "",
    val matching: Matching? = null,
    @Json(name = "viewed") val isViewed: Boolean = false,
    val timestampViewed: Long = 0L,
    val timestamp: Long = 0L,
    val text: String = "",
    val link: String = ""
) {
    /**
     * getId is a property that holds a lambda rather than a method, so it can be passed as a value
     * wherever a (Notification) -> Long is expected.
     */
    companion object {
        /**
         * Key selector that maps a notification to its id.
         */
        val getId: (Notification) -> Long = { it.id }
    }
}
