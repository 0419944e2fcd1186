/*
 * Copies each emitted unread-badge value, null included, into the view model's UI state, replacing
 * the previous badges.
 */
package co.solsatra

import co.solsatra.endpoint.objects.UnreadBadges
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class BadgesCollector(private val model: MainViewModel) : FlowCollector<UnreadBadges?> {
    override suspend fun emit(value: UnreadBadges?) = collectBadges(value)
    suspend fun collectBadges(badges: UnreadBadges?) {
        model.uiState.update { it.copy(badges = badges) }
    }
}
