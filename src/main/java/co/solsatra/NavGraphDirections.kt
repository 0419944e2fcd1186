/*
 * Builds the navigation actions the graphs define, each a NavDirections holding a destination
 * action id and an argument Bundle. The companion's factories create an Action for one id and fill
 * in the arguments that action needs. Callers can then add optional arguments by chaining the
 * setters, which write into the same Bundle, and hand the result to a NavController.
 */
package co.solsatra

import android.os.Bundle
import androidx.navigation.NavDirections
import co.solsatra.cleanarch.domain.model.NavigationType

/** The global actions of the navigation graphs (Safe Args' shape, written by hand). */
class NavGraphDirections private constructor() {

    /** An action with its arguments; the setters return the action itself. */
    class Action(private val actionId: Int, private val arguments: Bundle = Bundle()) : NavDirections {
        /**
         * Each setter writes its value into the Bundle under a fixed key and returns this same
         * Action, so calls chain; setMatchingId stores under "matchId".
         */
        override fun getActionId() = actionId
        override fun getArguments() = arguments
        fun setTitle(title: String) = apply { arguments.putString("title", title) }
        fun setSelectedPackageId(id: String) = apply { arguments.putString("selectedPackageId", id) }
        fun setMatchingId(id: Long) = apply { arguments.putLong("matchId", id) }
        fun setStartedFromCreateMatching(value: Boolean) = apply { arguments.putBoolean("startedFromCreateMatching", value) }
    }

    companion object {
        /**
         * Stores the trigger's value string under "trigger" so that every trigger-taking action
         * carries it the same way.
         */
        private fun withTrigger(actionId: Int, trigger: Trigger) =
            Action(actionId).apply { arguments.putString("trigger", trigger.value) }

        fun actionSelectMatchingCategory() = Action(R.id.action_select_matching_category)
        /**
         * Sets an empty title, so the "title" argument is always present even when the caller
         * chains no setTitle.
         */
        fun actionEditMatchingTitle() = Action(R.id.action_edit_matching_title).setTitle("")
        fun actionPremiumPromotion(trigger: Trigger) = withTrigger(R.id.action_premium_promotion, trigger)
        fun actionSelectPackage(trigger: Trigger) = withTrigger(R.id.action_select_package, trigger)
        fun actionSelectPackageForEdit(trigger: Trigger) = withTrigger(R.id.action_select_package_for_edit, trigger)
        /**
         * The navigation type is stored as the enum's toString, which for NavigationType is the
         * constant's name, e.g. "Edit".
         */
        fun actionEditProfilePictures(type: NavigationType) =
            Action(R.id.action_edit_profile_pictures).apply { arguments.putString("navigationType", type.toString()) }
        fun actionMatchingDetail(trigger: Trigger) = withTrigger(R.id.action_matching_detail, trigger)
        /**
         * The declared return type is NavDirections, so callers cannot chain the Action setters
         * onto this one.
         */
        fun actionUserDetail(userId: Long, trigger: Trigger): NavDirections =
            withTrigger(R.id.action_user_detail, trigger).apply { arguments.putLong("userId", userId) }
    }
}
