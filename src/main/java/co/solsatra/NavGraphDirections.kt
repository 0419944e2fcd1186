package co.solsatra

import android.os.Bundle
import androidx.navigation.NavDirections

/** The global actions of the main navigation graph (in the shape Safe Args writes). */
class NavGraphDirections private constructor() {

    private data class ActionUserDetail(val userId: Long, val trigger: Trigger) : NavDirections {
        override fun getActionId(): Int = R.id.action_user_detail

        override fun getArguments(): Bundle = Bundle().apply {
            putLong("userId", userId)
            putSerializable("trigger", trigger)
        }
    }

    data class ActionMatchingDetail(val trigger: Trigger, val matchingId: Long = 0L) : NavDirections {
        override fun getActionId(): Int = R.id.action_matching_detail

        override fun getArguments(): Bundle = Bundle().apply {
            putSerializable("trigger", trigger)
            putLong("matchingId", matchingId)
        }

        fun setMatchingId(matchingId: Long) = copy(matchingId = matchingId)
    }

    companion object {
        fun actionUserDetail(userId: Long, trigger: Trigger): NavDirections = ActionUserDetail(userId, trigger)

        fun actionMatchingDetail(trigger: Trigger) = ActionMatchingDetail(trigger)
    }
}
