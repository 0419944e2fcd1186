/*
 * Forwards an analytics event to the event tracker; logEvent and execute do exactly the same.
 */
package i7

import analytics.AnalyticsEvent
import analytics.EventTracker
import javax.inject.Inject

/** Logs an event of the app's analytics. */
class LogEventUseCase @Inject constructor(private val eventTracker: EventTracker) {

    fun execute(event: AnalyticsEvent) = eventTracker.track(event)

    fun logEvent(event: AnalyticsEvent) = execute(event)
}
