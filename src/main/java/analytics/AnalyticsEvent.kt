package analytics

/**
 * An event of the app's analytics: [name] is what the tracking services receive, [properties]
 * its parameters.
 */
sealed class AnalyticsEvent(val name: String) {

    open val properties: Map<String, Any> get() = emptyMap()

    data object AppBackgrounded : AnalyticsEvent("app_background")

    data object AppForegrounded : AnalyticsEvent("app_foreground")

    data object WelcomeScreenShown : AnalyticsEvent("welcome_screen_shown")

    data object ConsentAdjusted : AnalyticsEvent("consent_adjusted")

    data object CustomConsentSaved : AnalyticsEvent("consent_custom_saved")

    data object AllConsentsAccepted : AnalyticsEvent("consent_all_accepted")

    data object PrimaryAction : AnalyticsEvent("consent_summary_primary")

    data object SecondaryAction : AnalyticsEvent("consent_summary_secondary")

    data object SummaryAcceptAll : AnalyticsEvent("consent_summary_accept_all")

    /** The setup flow took [durationMillis] from its creation until it first showed. */
    data class SetupScreenReady(val durationMillis: Long) : AnalyticsEvent("setup_screen_ready") {
        override val properties get() = mapOf("duration_ms" to durationMillis)
    }
}
