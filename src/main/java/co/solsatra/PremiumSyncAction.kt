/*
 * Callable action that triggers a PremiumSync refresh, with no inputs.
 */
package co.solsatra

import premiumsync.PremiumSync

class PremiumSyncAction {
    suspend operator fun invoke() {
        PremiumSync.sync(PremiumSync.Event.Refresh)
    }
}
