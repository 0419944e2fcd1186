/*
 * Holds one conversation record that Moshi reads from JSON. Every property has a default, so any
 * key may be missing, and the @Json names map keys such as "unlocked" or "muted" onto the
 * is-prefixed properties.
 */
package co.solsatra.endpoint.objects

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Conversation(
    val id: Long = 0L,
    val user: User? = null,
    val toUser: User? = null,
    val toMatching: Matching? = null,
    val lastMessage: Message? = null,
    var unreadMessages: Int = 0,
    val timestampLastRead: Long = 0,
    val timestamp: Long = 0L,
    @Json(name = "unlocked") val isUnlocked: Boolean = false,
    @Json(name = "premiumInfo") val isPremiumInfo: Boolean = false,
    val videoCallLink: String? = null,
    val videoCallId: String? = null,
    val iconPictures: MutableList<Picture> = mutableListOf(),
    val isPictureAllowed: Boolean = false,
    @Json(name = "chatDisabled") val isChatDisabled: Boolean = false,
    @Json(name = "muted") val isMuted: Boolean = false
) {
    companion object {
        /**
         * Function value that returns a conversation's id, for any place that takes a key selector
         * of this shape.
         */
        val getId: (Conversation) -> Long = {
            it.id
        }
    }
}
