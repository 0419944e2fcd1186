/*
 * Supplies the five pages of the my-matchings host to a view pager. The tabs list fixes their
 * order, and getItem and getPageTitle both switch on the tab at a position. Only the current page
 * is resumed. setPrimaryItem runs as the shown page settles and asks the invites page to load the
 * first time each of its views is shown.
 */
package co.solsatra.cleanarch.feature.matching.my.myMatchings.presentation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import co.solsatra.R
import co.solsatra.cleanarch.feature.matching.my.favoriteMatchings.presentation.FavoriteMatchingsFragment
import co.solsatra.cleanarch.feature.matching.my.joinedMatchings.presentation.JoinedMatchingsFragment
import co.solsatra.cleanarch.feature.matching.my.matchingRequests.presentation.MatchingRequestsFragment
import co.solsatra.cleanarch.feature.matching.my.finishedMatchings.presentation.FinishedMatchingsFragment
import co.solsatra.fragments.main.mymatching.InvitedMatchingFragment
import tabs.MyMatchingsTab

/** The pages of the my-matchings host, one per tab; the invites page loads when it is first shown. */
class MatchingsPagerAdapter(private val context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        /**
         * A position is an index into this list, so reordering it moves both pages and titles. The
         * when branches below have no else, so they must cover every tab.
         */
        val tabs = listOf(
            MyMatchingsTab.MATCHING_INVITES,
            MyMatchingsTab.JOINED_MATCHINGS,
            MyMatchingsTab.FAVORITE_MATCHINGS,
            MyMatchingsTab.FINISHED_MATCHINGS,
            MyMatchingsTab.MATCHING_REQUESTS,
        )
    }

    override fun getCount() = tabs.size

    override fun getItem(position: Int): Fragment = when (tabs[position]) {
        MyMatchingsTab.MATCHING_INVITES -> InvitedMatchingFragment()
        MyMatchingsTab.JOINED_MATCHINGS -> JoinedMatchingsFragment()
        MyMatchingsTab.FAVORITE_MATCHINGS -> FavoriteMatchingsFragment()
        MyMatchingsTab.FINISHED_MATCHINGS -> FinishedMatchingsFragment()
        MyMatchingsTab.MATCHING_REQUESTS -> MatchingRequestsFragment()
    }

    override fun getPageTitle(position: Int): CharSequence = context.getString(
        when (tabs[position]) {
            MyMatchingsTab.MATCHING_INVITES -> R.string.my_dates_tab_invited
            MyMatchingsTab.JOINED_MATCHINGS -> R.string.my_dates_tab_joined
            MyMatchingsTab.FAVORITE_MATCHINGS -> R.string.my_dates_tab_liked
            MyMatchingsTab.FINISHED_MATCHINGS -> R.string.my_dates_tab_finished
            MyMatchingsTab.MATCHING_REQUESTS -> R.string.my_dates_tab_requests
        }
    )

    /** The views of the older invites page that were asked to load (a page's new view starts empty). */
    private val loaded = mutableSetOf<View>()

    override fun setPrimaryItem(container: ViewGroup, position: Int, item: Any) {
        super.setPrimaryItem(container, position, item)
        // The older invites page loads when it is first shown, not with a view model.
        if (!loaded.add((item as Fragment).view ?: return)) return
        (item as? InvitedMatchingFragment)?.refreshIfNotLoaded()
    }
}
