/*
 * Builds the NavDirections for the matching detail destination. The arguments go in under
 * "matchId" and "trigger", which must match the destination's argument names. The data class stays
 * private, so callers see only NavDirections.
 */
package k2

import android.os.Bundle
import androidx.navigation.NavDirections
import co.solsatra.R

/** Navigation to a matching's detail screen, with the matching's id and what opened it. */
object MatchingNavigation {

    private data class ActionMatchingDetail(val matchId: Long, val trigger: String) : NavDirections {
        override fun getActionId(): Int = R.id.navigation_matching_detail

        override fun getArguments(): Bundle = Bundle().apply {
            putLong("matchId", matchId)
            putString("trigger", trigger)
        }
    }

    fun actionMatchingDetail(matchId: Long, trigger: String): NavDirections = ActionMatchingDetail(matchId, trigger)
}
