/*
 * Sets the guide badge flag from each unread-badges emission, showing it only when
 * guideCouponCount is positive, so zero hides it.
 */
package co.solsatra.cleanarch.feature.myProfile.presentation

import co.solsatra.endpoint.objects.UnreadBadges
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class UnreadBadgesCollector(
    private val viewModel: MyProfileViewModel
) : FlowCollector<UnreadBadges> {
    override suspend fun emit(value: UnreadBadges) {
        applyUnreadBadges(value)
    }

    private suspend fun applyUnreadBadges(unreadBadges: UnreadBadges) {
        viewModel.mutableUiState.update { currentState ->
            currentState.copy(showGuideUnreadBadge = unreadBadges.guideCouponCount > 0)
        }
    }
}
