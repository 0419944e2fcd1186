/*
 * Represents a premium benefit read from JSON, with a key, an active flag and a string resource id
 * for its text. The init block turns the key into an R.string id each time an instance is
 * constructed, so any textRes passed to the constructor is replaced.
 */
package co.solsatra.endpoint.objects

import co.solsatra.R
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Benefit(
    val key: String = "",
    @Json(name = "active") val isActive: Boolean = false,
    var textRes: Int = 0
) {

    /**
     * Runs after the constructor has assigned every property, including in copy(). Example: key
     * "fullscreen_premium_benefit_ghost_mode" gives
     * R.string.fullscreen_premium_benefit_ghost_mode, while the default key "" or any unlisted key
     * gives 0. textRes stays a var, so it can still be changed later, and equals compares it too.
     */
    init {
        // The text resource is always derived from the key.
        textRes = when (key) {
            "fullscreen_premium_benefit_best_deal" -> R.string.fullscreen_premium_benefit_best_deal
            "fullscreen_premium_benefit_all_premium_features" -> R.string.fullscreen_premium_benefit_all_premium_features
            "fullscreen_premium_benefit_all_club_features" -> R.string.fullscreen_premium_benefit_all_club_features
            "fullscreen_premium_benefit_join_matching" -> R.string.fullscreen_premium_benefit_join_matching
            "fullscreen_premium_benefit_ghost_mode" -> R.string.fullscreen_premium_benefit_ghost_mode

            "fullscreen_premium_benefit_matching_filter" -> R.string.fullscreen_premium_benefit_matching_filter
            "fullscreen_premium_benefit_matching_create_advanced" -> R.string.fullscreen_premium_benefit_matching_create_advanced
            "fullscreen_premium_benefit_my_invitation" -> R.string.fullscreen_premium_benefit_my_invitation
            "fullscreen_premium_benefit_online_wall_of_fame" -> R.string.fullscreen_premium_benefit_online_wall_of_fame

            "fullscreen_premium_benefit_private_chats" -> R.string.fullscreen_premium_benefit_private_chats
            "fullscreen_premium_benefit_large_groups" -> R.string.fullscreen_premium_benefit_large_groups
            "fullscreen_premium_benefit_profile_badge" -> R.string.fullscreen_premium_benefit_profile_badge
            "fullscreen_premium_benefit_profile_visitors" -> R.string.fullscreen_premium_benefit_profile_visitors
            "fullscreen_premium_benefit_supporter_badge" -> R.string.fullscreen_premium_benefit_supporter_badge

            "fullscreen_premium_benefit_user_liked" -> R.string.fullscreen_premium_benefit_user_liked
            "fullscreen_premium_benefit_user_online" -> R.string.fullscreen_premium_benefit_user_online
            "fullscreen_premium_benefit_yearly_newsletter" -> R.string.fullscreen_premium_benefit_yearly_newsletter

            else -> 0
        }
    }

}
