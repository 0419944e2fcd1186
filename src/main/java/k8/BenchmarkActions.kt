/*
 * Records the elapsed-realtime clock when attached. On the first onResume it tracks the difference
 * in milliseconds and removes its observer. For example, attached at 10000 and resumed at 10350
 * sends 350. Attaching to a lifecycle that is already resumed reports at once, with a value near
 * zero.
 */
package k8

import analytics.AnalyticsEvent
import analytics.EventTracker
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject

/**
 * Measures how long a screen takes from attaching (in its onCreate) until it first shows, and
 * tracks that time once per attach.
 */
class BenchmarkActions @Inject constructor(private val eventTracker: EventTracker) {

    fun attachToLifecycle(lifecycle: Lifecycle) {
        val attachedAt = SystemClock.elapsedRealtime()
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                eventTracker.track(AnalyticsEvent.SetupScreenReady(SystemClock.elapsedRealtime() - attachedAt))
            }
        })
    }
}
