package k8

import javax.inject.Inject

/**
 * The tracking a screen attaches to.
 */
class TrackingUseCases @Inject constructor(private val benchmarkActions: BenchmarkActions) {

    fun getBenchmarkActions() = benchmarkActions
}
