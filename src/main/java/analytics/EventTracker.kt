/*
 * Converts an AnalyticsEvent into a Bundle of string values and logs it under the event's name
 * through AppTracking, which is created on first use from the application context.
 */
package analytics

import android.content.Context
import android.os.Bundle
import co.solsatra.tracking.AppTracking
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Hands the newer generation's analytics events to AppTracking, which passes every event on to
 * all tracking services, as it does for the older screens.
 */
@Singleton
class EventTracker @Inject constructor(@ApplicationContext private val context: Context) {

    private val appTracking by lazy { AppTracking.newInstance(context) }

    fun track(event: AnalyticsEvent) {
        val bundle = Bundle()
        // Every value becomes its toString, so numbers and objects arrive as text.
        event.properties.forEach { (key, value) -> bundle.putString(key, value.toString()) }
        appTracking.logEvent(event.name, bundle)
    }

    /** The share dialogs send their events as trackEvent.send(event). */
    val trackEvent: EventTracker get() = this

    fun send(event: AnalyticsEvent) = track(event)
}
