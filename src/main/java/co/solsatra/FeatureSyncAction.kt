/*
 * Callable action that triggers a FeatureSync refresh, with no inputs.
 */
package co.solsatra

import featuresync.FeatureSync

class FeatureSyncAction {
    suspend operator fun invoke() {
        FeatureSync.sync(FeatureSync.Event.Refresh)
    }
}
