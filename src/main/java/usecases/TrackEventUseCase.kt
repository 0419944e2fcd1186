/*
 * Forwards each analytics event unchanged to the injected EventTracker; callers invoke it like a
 * function.
 */
package usecases

import analytics.AnalyticsEvent
import analytics.EventTracker
import javax.inject.Inject

class TrackEventUseCase @Inject constructor(private val eventTracker: EventTracker) {

    operator fun invoke(event: AnalyticsEvent) = eventTracker.track(event)
}
