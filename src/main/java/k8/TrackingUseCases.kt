/*
 * Hands a screen the injected benchmark helper and event tracker as they are, adding no behaviour.
 */
package k8

import analytics.EventTracker
import javax.inject.Inject

/**
 * The tracking a screen attaches to.
 */
class TrackingUseCases @Inject constructor(
    private val benchmarkActions: BenchmarkActions,
    private val eventTracker: EventTracker
) {

    fun getBenchmarkActions() = benchmarkActions

    fun tracker() = eventTracker
}
