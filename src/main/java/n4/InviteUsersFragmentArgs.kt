/*
 * Moves the one user id between a Bundle and InviteUsersFragment's arguments, under the key
 * "userId" both ways.
 */
package n4

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of InviteUsersFragment (Safe Args style): the id its invitations go to. */
data class InviteUsersFragmentArgs(val userId: Long) : NavArgs {
    fun toBundle() = Bundle().apply { putLong("userId", userId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = InviteUsersFragmentArgs(bundle.getLong("userId"))
    }
}
