/*
 * Watches emitted locations, flags a zero-coordinate fix as an issue, then reports the model's
 * pending issue.
 */
package co.solsatra

import android.location.Location
import issue.Issue
import kotlinx.coroutines.flow.FlowCollector

class LocationCollector(private val model: MainViewModel) : FlowCollector<Location?> {
    override suspend fun emit(value: Location?) = collectLocation(value)

    suspend fun collectLocation(location: Location?) {
        location?.let {
            // Null locations are ignored, and only exactly 0.0, 0.0 counts.
            if (it.latitude == 0.0 && it.longitude == 0.0) {
                model.issues.add(Issue.ZeroLocation)
                model.pendingIssue?.let { model.issueReporter.report(it) }
            }
        }
    }
}
