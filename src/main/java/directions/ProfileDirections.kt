/*
 * toUserProfile wraps a user id and a trigger in a NavDirections. It targets the user detail
 * destination directly by its id and carries both values as arguments.
 */
package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import co.solsatra.R

/** From the profile tab to a user's profile (the user detail screen). */
object ProfileDirections {

    @JvmStatic
    fun toUserProfile(userId: Long, trigger: String): NavDirections = ToUserProfile(userId, trigger)

    private data class ToUserProfile(val userId: Long, val trigger: String) : NavDirections {
        override fun getActionId(): Int = R.id.navigation_user_detail

        override fun getArguments(): Bundle = Bundle().apply {
            // These keys have to match the argument names the destination declares, or it will not
            // find the values.
            putLong("userId", userId)
            putString("trigger", trigger)
        }
    }
}
