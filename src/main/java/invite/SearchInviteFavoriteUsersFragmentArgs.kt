/*
 * Round-trips the user id through a Bundle under "userId"; fromBundle gives 0 when the key is
 * missing, as Bundle.getLong does.
 */
package invite

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of SearchInviteFavoriteUsersFragment (Safe Args style): the id its invitations go to. */
data class SearchInviteFavoriteUsersFragmentArgs(val userId: Long) : NavArgs {
    fun toBundle() = Bundle().apply { putLong("userId", userId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SearchInviteFavoriteUsersFragmentArgs(bundle.getLong("userId"))
    }
}
