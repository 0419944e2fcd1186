package co.solsatra.endpoint.objects

import android.content.Context
import co.solsatra.R

/**
 * All texts come from string resources, so a badge built under one locale keeps that locale's
 * strings after a language change.
 */
class PremiumBadge(context: Context) : Badge(
        tag = context.getString(R.string.premium_badge_tag),
        title = context.getString(R.string.premium_badge_title),
        description = context.getString(R.string.premium_badge_description),
        icon = R.drawable.ic_badge_premium,
        ninjaDescription = context.getString(R.string.premium_badge_ninja_description),
        ninjaAction = context.getString(R.string.premium_badge_ninja_action)
)
