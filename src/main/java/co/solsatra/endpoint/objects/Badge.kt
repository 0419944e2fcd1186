/*
 * Holds a badge's texts and picture, with optional extras for its dialog; the class is open, and
 * fromStringList returns PremiumBadge instances as Badges.
 */
package co.solsatra.endpoint.objects

import android.content.Context
import androidx.annotation.DrawableRes

/**
 * A badge on a user's profile: its name and picture in the list, and the dialog a tap opens
 * (with a second button to dialogUrl when dialogButtonText is set).
 */
open class Badge(
    val name: String,
    val dialogTitle: String,
    val dialogText: String,
    @DrawableRes val drawableRes: Int,
    val ninjaDescription: String? = null,
    val dialogButtonText: String? = null,
    val dialogUrl: String? = null
) {
    companion object {
        const val KEY_PREMIUM = "premium"

        /**
         * The badges for the keys a user's badges list holds; unknown keys are left out.
         */
        fun fromStringList(context: Context, keys: List<String>): List<Badge> = keys.mapNotNull {
            // Each key maps on its own, one new badge per known key. Example: premium and an
            // unknown key give one PremiumBadge.
            when (it) {
                KEY_PREMIUM -> PremiumBadge(context)
                else -> null
            }
        }
    }
}
