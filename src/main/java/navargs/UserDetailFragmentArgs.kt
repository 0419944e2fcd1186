/*
 * Rebuilds UserDetailFragment's arguments from a Bundle.
 */
package navargs

import android.os.Bundle
import androidx.navigation.NavArgs
import co.solsatra.Trigger

/**
 * The arguments of UserDetailFragment (Safe Args style): the user to show and what opened the
 * profile, passed as the trigger's value.
 */
data class UserDetailFragmentArgs(val userId: Long, val trigger: Trigger) : NavArgs {

    companion object {
        /**
         * The trigger is matched by its value string. A missing or unknown string becomes
         * Trigger.USER, and a missing userId reads as 0.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = UserDetailFragmentArgs(
            bundle.getLong("userId"),
            Trigger.entries.firstOrNull { it.value == bundle.getString("trigger") } ?: Trigger.USER
        )
    }
}
