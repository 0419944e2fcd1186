/*
 * Builds the navigation action to the matchings search destination, which takes no arguments; the
 * private constructor leaves only the companion factory.
 */
package i2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import co.solsatra.R

/** Navigation from the nearby tab to the matchings search. */
class SearchMatchingsDirections private constructor() {
    companion object {
        fun actionSearchMatchings(): NavDirections = ActionOnlyNavDirections(R.id.navigation_search_matchings)
    }
}
