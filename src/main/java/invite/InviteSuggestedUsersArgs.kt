/*
 * Writes and reads the id under the key "userId", even though the property is currentUserId; a
 * bundle without that key reads back as 0.
 */
package invite

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of SearchInviteSuggestedUsersFragment (Safe Args style): the id its invitations go to. */
data class InviteSuggestedUsersArgs(val currentUserId: Long) : NavArgs {
    fun toBundle() = Bundle().apply { putLong("userId", currentUserId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = InviteSuggestedUsersArgs(bundle.getLong("userId"))
    }
}
