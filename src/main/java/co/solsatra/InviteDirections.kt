package co.solsatra

import android.os.Bundle
import androidx.navigation.NavDirections
import co.solsatra.cleanarch.domain.model.RegisterNavigation

/** The global actions of the app's graphs (Safe Args shape). */
class InviteDirections private constructor() {

    private data class ActionEditProfile(val navigation: RegisterNavigation) : NavDirections {
        override fun getActionId(): Int = R.id.action_edit_profile

        override fun getArguments(): Bundle = Bundle().apply { putParcelable("navigation", navigation) }
    }

    companion object {
        fun actionEditProfile(navigation: RegisterNavigation): NavDirections = ActionEditProfile(navigation)
    }
}
