/*
 * Wraps a NavController, found either from a view or from an activity and its nav host id, and
 * forwards navigation calls to it. The factories look the controller up once, at creation, so a
 * router keeps the controller it was built with.
 */
package navigation

import android.app.Activity
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation

/** Navigates the nav controller that holds a view, or that an activity's nav host holds. */
class NavigationRouter private constructor(private val navController: NavController) {

    /**
     * The id must be known to the current graph, or NavController throws.
     */
    fun navigate(destinationId: Int) = navController.navigate(destinationId)

    fun navigateTo(directions: NavDirections) = navController.navigate(directions)

    companion object {
        @JvmStatic
        fun fromView(view: View) = NavigationRouter(Navigation.findNavController(view))

        @JvmStatic
        fun fromActivity(activity: Activity, navHostId: Int) =
            NavigationRouter(Navigation.findNavController(activity, navHostId))

        // Returns the bare controller, for callers that need more than the two navigate calls.
        @JvmStatic
        fun findNavController(activity: Activity, navHostId: Int): NavController =
            Navigation.findNavController(activity, navHostId)
    }
}
