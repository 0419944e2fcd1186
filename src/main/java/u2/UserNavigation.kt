/*
 * Builds NavDirections for the user detail destination and carries the id and the trigger in a
 * Bundle.
 */
package u2

import android.os.Bundle
import androidx.navigation.NavDirections
import co.solsatra.R

/** Navigation to a user's detail screen, with the user's id and what opened it. */
object UserNavigation {

    private data class ActionUserDetail(val userId: Long, val trigger: String) : NavDirections {
        override fun getActionId(): Int = R.id.navigation_user_detail

        override fun getArguments(): Bundle = Bundle().apply {
            // The destination finds these values only under these exact keys.
            putLong("userId", userId)
            putString("trigger", trigger)
        }
    }

    fun actionUserDetail(userId: Long, trigger: String): NavDirections = ActionUserDetail(userId, trigger)
}
