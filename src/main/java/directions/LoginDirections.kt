/*
 * The private constructor allows no instances, so callers reach the reset password action only
 * through the companion, which hands out a new NavDirections on each call.
 */
package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import co.solsatra.R

/** The actions of the setup graph's login destination (navigation_login). */
class LoginDirections private constructor() {

    private class ActionResetPassword : NavDirections {
        override fun getActionId(): Int = R.id.action_reset_password

        /**
         * No arguments travel with this action, so the bundle is always empty.
         */
        override fun getArguments(): Bundle = Bundle()
    }

    companion object {
        fun actionResetPassword(): NavDirections = ActionResetPassword()
    }
}
