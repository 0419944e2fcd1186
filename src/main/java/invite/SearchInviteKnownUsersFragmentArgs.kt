/*
 * Stores the user id in a Bundle under "userId" and reads it back; a missing key yields 0 from
 * Bundle.getLong.
 */
package invite

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of SearchInviteKnownUsersFragment (Safe Args style): the id its invitations go to. */
data class SearchInviteKnownUsersFragmentArgs(val userId: Long) : NavArgs {
    fun toBundle() = Bundle().apply { putLong("userId", userId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SearchInviteKnownUsersFragmentArgs(bundle.getLong("userId"))
    }
}
