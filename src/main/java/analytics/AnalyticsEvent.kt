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

    data object WelcomeScreenShown : AnalyticsEvent("welcome_screen_shown")

    /** The setup flow took [durationMillis] from its creation until it first showed. */
    data class SetupScreenReady(val durationMillis: Long) : AnalyticsEvent("setup_screen_ready") {
        override val properties get() = mapOf("duration_ms" to durationMillis)
    }

    data object PremiumSettingsOpened : AnalyticsEvent("premium_settings_opened")

    /** A premium trigger (the place in the app that leads to the premium screen) was clicked. */
    data class TriggerClicked(val trigger: Trigger) : AnalyticsEvent("premium_trigger_clicked") {
        override val properties get() = mapOf("trigger" to trigger.value)
    }
}
