/*
 * Builds a Badge whose name, dialog texts and ninjaDescription are resolved from string resources
 * on the given Context at construction, paired with a fixed premium drawable.
 */
package co.solsatra.endpoint.objects

import android.content.Context
import co.solsatra.R

class PremiumBadge(context: Context) : Badge(
        name = context.getString(R.string.premium_badge_tag),
        dialogTitle = context.getString(R.string.premium_badge_title),
        dialogText = context.getString(R.string.premium_badge_description),
        drawableRes = R.drawable.ic_badge_premium,
        ninjaDescription = context.getString(R.string.premium_badge_ninja_description),
        dialogButtonText = context.getString(R.string.premium_badge_ninja_action)
)
