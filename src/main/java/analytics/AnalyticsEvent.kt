/*
 * Defines each analytics event as a subtype carrying its event name and, where it has any, a map
 * of parameters built from its fields on each read. Events without parameters are data objects
 * with an empty map; EventTracker later turns every value into a string.
 */
package analytics

import co.solsatra.Trigger

/**
 * An event of the app's analytics: [name] is what the tracking services receive, [properties]
 * its parameters.
 */
sealed class AnalyticsEvent(val name: String) {

    /**
     * Subclasses that override this rebuild the map on every read.
     */
    open val properties: Map<String, Any> get() = emptyMap()

    data object AppBackgrounded : AnalyticsEvent("app_background")

    data object AppForegrounded : AnalyticsEvent("app_foreground")

    /** A screen was opened from [trigger] (a push, a notification ...). */
    data class TriggerEvent(val trigger: Trigger) : AnalyticsEvent("trigger") {
        // Sends the trigger's value, not the Trigger object.
        override val properties get() = mapOf("trigger" to trigger.value)
    }

    data object WelcomeScreenShown : AnalyticsEvent("welcome_screen_shown")

    /** A matching was created or saved, from the screen [trigger] names. */
    data class MatchingSubmitted(val matching: co.solsatra.endpoint.objects.Matching, val trigger: co.solsatra.Trigger) :
        AnalyticsEvent("matching_submitted") {
        /**
         * E.g. a matching with id 42 gives matching_id 42 and the trigger's value.
         */
        override val properties get() = mapOf("matching_id" to matching.id, "trigger" to trigger.value)
    }
    data object ConsentAdjusted : AnalyticsEvent("consent_adjusted")

    data object CustomConsentSaved : AnalyticsEvent("consent_custom_saved")

    data object AllConsentsAccepted : AnalyticsEvent("consent_all_accepted")

    /**
     * Primary and secondary name the consent summary's two actions, as the event names show.
     */
    data object PrimaryAction : AnalyticsEvent("consent_summary_primary")

    data object SecondaryAction : AnalyticsEvent("consent_summary_secondary")

    data object SummaryAcceptAll : AnalyticsEvent("consent_summary_accept_all")

    /** The setup flow took [durationMillis] from its creation until it first showed. */
    data class SetupScreenReady(val durationMillis: Long) : AnalyticsEvent("setup_screen_ready") {
        /**
         * Kept as a Long here; the tracker sends it as text, e.g. 1250 as "1250".
         */
        override val properties get() = mapOf("duration_ms" to durationMillis)
    }
    data object WhatsAppShareShown : AnalyticsEvent("whatsapp_share_shown")

    data object WhatsAppShareClicked : AnalyticsEvent("whatsapp_share_clicked")

    data object WhatsAppShareDismissed : AnalyticsEvent("whatsapp_share_dismissed")

    data object GeneralShareShown : AnalyticsEvent("general_share_shown")

    data object GeneralShareClicked : AnalyticsEvent("general_share_clicked")

    data object GeneralShareDismissed : AnalyticsEvent("general_share_dismissed")

    data object PremiumSettingsOpened : AnalyticsEvent("premium_settings_opened")

    /** The purchase screen of [productId] was opened from [trigger], for [matching] where it buys for one. */
    data class PurchaseScreenOpened(val productId: String, val trigger: Trigger, val matching: co.solsatra.endpoint.objects.Matching?) :
        AnalyticsEvent("purchase_screen_opened") {
        /**
         * With no matching, matching_id is 0, so the key is always present.
         */
        override val properties get() = mapOf("product_id" to productId, "trigger" to trigger.value, "matching_id" to (matching?.id ?: 0L))
    }

    /** A premium trigger (the place in the app that leads to the premium screen) was clicked. */
    data class TriggerClicked(val trigger: Trigger) : AnalyticsEvent("premium_trigger_clicked") {
        override val properties get() = mapOf("trigger" to trigger.value)
    }

    /** Rows of a list of matchings came into view. */
    data class MatchingImpressions(val impressions: List<*>) : AnalyticsEvent("matching_impressions") {
        /**
         * Only the count is sent, already as text, not the impressions themselves.
         */
        override val properties get() = mapOf("count" to impressions.size.toString())
    }

    /** A screen was shown. */
    data class ScreenViewEvent(val screenName: String) : AnalyticsEvent("screen_view") {
        /**
         * The screen name goes out unchanged under the key screen.
         */
        override val properties get() = mapOf("screen" to screenName)
    }

    /** A list item was seen. */
    data class ImpressionEvent(val impression: co.solsatra.endpoint.objects.Impression) : AnalyticsEvent("impression") {
        /**
         * The Impression object itself is the value, so the tracker sends its toString.
         */
        override val properties get() = mapOf("impression" to impression)
    }
}
