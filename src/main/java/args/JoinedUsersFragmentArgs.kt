/*
 * Carries a matching id through navigation under the key "matchingId"; fromBundle reads 0 when the
 * key is absent.
 */
package args

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of JoinedUsersFragment (Safe Args style): the matching whose users it lists. */
data class JoinedUsersFragmentArgs(val matchingId: Long) : NavArgs {
    fun toBundle() = Bundle().apply { putLong("matchingId", matchingId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = JoinedUsersFragmentArgs(bundle.getLong("matchingId"))
    }
}
