package co.solsatra.cleanarch.feature.myProfile.presentation

import co.solsatra.endpoint.objects.UnreadBadges
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collects the unread badges stream started in the view model init and writes
 * showGuideUnreadBadge.
 */
internal class BadgesStateCollector(private val model: MyProfileViewModel) : FlowCollector<UnreadBadges> {

    override suspend fun emit(value: UnreadBadges) {
        handleUnreadBadges(badges = value)
    }

    private suspend fun handleUnreadBadges(badges: UnreadBadges) {
        model.mutableUiState.update { currentState ->
            currentState.copy(showGuideUnreadBadge = false)
        }
    }

}
