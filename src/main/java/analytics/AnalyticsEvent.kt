package analytics

import co.solsatra.Trigger

/**
 * An event of the app's analytics: [name] is what the tracking services receive, [properties]
 * its parameters.
 */
sealed class AnalyticsEvent(val name: String) {

    open val properties: Map<String, Any> get() = emptyMap()

    data object AppBackgrounded : AnalyticsEvent("app_background")

    data object AppForegrounded : AnalyticsEvent("app_foreground")

    /** A screen was opened from [trigger] (a push, a notification ...). */
    data class TriggerEvent(val trigger: Trigger) : AnalyticsEvent("trigger") {
        override val properties get() = mapOf("trigger" to trigger.value)
    }

    data object WelcomeScreenShown : AnalyticsEvent("welcome_screen_shown")

    /** A matching was created or saved, from the screen [trigger] names. */
    data class MatchingSubmitted(val matching: co.solsatra.endpoint.objects.Matching, val trigger: co.solsatra.Trigger) :
        AnalyticsEvent("matching_submitted") {
        override val properties get() = mapOf("matching_id" to matching.id, "trigger" to trigger.value)
    }

    /** The setup flow took [durationMillis] from its creation until it first showed. */
    data class SetupScreenReady(val durationMillis: Long) : AnalyticsEvent("setup_screen_ready") {
        override val properties get() = mapOf("duration_ms" to durationMillis)
    }
}
