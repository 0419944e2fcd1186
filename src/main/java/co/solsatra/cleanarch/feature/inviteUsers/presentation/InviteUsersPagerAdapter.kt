/*
 * Supplies the two invite tabs to a view pager. tabKeys fixes their order, and getItem and
 * getPageTitle both map a position to its key, then to a fragment or a title.
 */
package co.solsatra.cleanarch.feature.inviteusers.presentation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import co.solsatra.R

/** The tabs of the invite screen, in the order of [tabKeys]. */
class InviteUsersPagerAdapter(private val context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = tabKeys().size

    override fun getItem(position: Int): Fragment = when (tabKeys()[position]) {
        "suggested" -> InviteSuggestedUsersFragment()
        else -> InviteKnownUsersFragment()
    }

    override fun getPageTitle(position: Int): CharSequence = when (tabKeys()[position]) {
        "suggested" -> context.getString(R.string.matching_invite_suggested_users_search_description_title)
        else -> context.getString(R.string.matching_invite_known_users_search_description_title)
    }

    companion object {
        fun tabKeys() = listOf("suggested", "known")
    }
}
