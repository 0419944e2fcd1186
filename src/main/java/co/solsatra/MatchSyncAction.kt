/*
 * Callable action that asks MatchSync to sync using the given match repository.
 */
package co.solsatra

import match.MatchRepository
import matchsync.MatchSync

class MatchSyncAction(private val repository: MatchRepository) {
    suspend operator fun invoke() {
        MatchSync.sync(MatchSync.Event.Request(repository))
    }
}
