/*
 * Holds the navigation types of the create/edit matching flow: its arguments, the action to the
 * discard dialog, and the title screen's arguments. toBundle and fromBundle pass the arguments
 * through a Bundle under the same keys. Every argument has a default, so a bundle without some key
 * still yields a usable object.
 */
package navigation

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.Template

/** The arguments of CreateEditMatchingFragment (Safe Args' shape, written by hand). */
data class CreateEditMatchingFragmentArgs(
    val matchingId: Long = 0L,
    val duplicateMatchingId: Long = 0L,
    val template: Template? = null,
    val shouldAnimateElements: Boolean = false,
    val trigger: Trigger = Trigger.MAIN
) : NavArgs {
    /**
     * Each key here must match the one fromBundle reads. The template goes in as a Parcelable and
     * may be null; the trigger goes in as a Serializable.
     */
    fun toBundle() = Bundle().apply {
        putLong("matchingId", matchingId)
        putLong("duplicateMatchingId", duplicateMatchingId)
        putParcelable("template", template)
        putBoolean("shouldAnimateElements", shouldAnimateElements)
        putSerializable("trigger", trigger)
    }

    companion object {
        /**
         * Missing keys read as 0, false and null, which match the constructor defaults. A trigger
         * that is absent or not a Trigger falls back to Trigger.MAIN.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CreateEditMatchingFragmentArgs(
            bundle.getLong("matchingId"),
            bundle.getLong("duplicateMatchingId"),
            bundle.getParcelable("template"),
            bundle.getBoolean("shouldAnimateElements"),
            bundle.getSerializable("trigger") as? Trigger ?: Trigger.MAIN
        )
    }
}

class CreateEditMatchingFragmentDirections private constructor() {
    companion object {
        /**
         * The discard dialog action carries no arguments, so it passes an empty Bundle; each call
         * builds a new object.
         */
        fun actionCreateMatchingDiscardDialog(): NavDirections = object : NavDirections {
            override fun getActionId() = R.id.action_create_matching_discard_dialog
            override fun getArguments() = Bundle()
        }
    }
}

/** The arguments of SelectMatchingTitleFragment: the title typed so far. */
data class SelectMatchingTitleFragmentArgs(val title: String = "") : NavArgs {
    /**
     * A missing or null title becomes the empty string, the same as the default.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SelectMatchingTitleFragmentArgs(bundle.getString("title").orEmpty())
    }
}
