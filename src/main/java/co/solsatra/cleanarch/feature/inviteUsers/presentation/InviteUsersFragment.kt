/*
 * Shows a user's invite lists as "suggested", "known" and "favorite" tabs in a ViewPager, with an
 * invite-all button and a progress indicator. onCreate reads the userId nav argument into a view
 * model scoped to the navigation graph. onViewCreated then wires up the toolbar, the tabs and the
 * button. While the view is STARTED, it collects the view model's three list flows to keep the
 * button and the progress indicator current. Every tab-dependent branch maps the selected tab
 * position to a string key through InviteUsersPagerAdapter.tabKeys().
 */
package co.solsatra.cleanarch.feature.inviteusers.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import co.solsatra.InviteDirections
import co.solsatra.R

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout

import tabs.Tabs.TabType

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import n4.InviteUsersFragmentArgs

import t8.ProgressHelper

import transition.SlideTransition

import x8.ShareHelper
import formatting.StringFormatter

import y8.InviteUsersBinding

class InviteUsersFragment : InviteUsersBaseFragment() {

    /**
     * The backing field is non-null only between onCreateView and onDestroyView. Reading binding
     * outside that window throws a NullPointerException.
     */
    private var _binding: InviteUsersBinding? = null
    private val binding: InviteUsersBinding
        get() = _binding!!

    /**
     * Scoped to the navigation_invite_users graph, so the instance outlives this fragment's own
     * lifecycle. Other destinations in that graph can request the same instance.
     */
    private val viewModel: InviteUsersViewModel by hiltNavGraphViewModels(R.id.navigation_invite_users)

    companion object {
        private val TAG = InviteUsersFragment::class.java.simpleName

        @Suppress("NOTHING_TO_INLINE")
        private inline fun onNavigateUpClicked(fragment: InviteUsersFragment, v: View) {
            fragment.findNavController().navigateUp()
        }

        /** @return True if the event was consumed. */
        private fun InviteUsersFragment.onMenuItemSelected(item: MenuItem): Boolean {
            // Share sends the user id. Search picks a navigation direction from the current tab
            // key; an unmatched key yields null, so no navigation happens. Both items still return
            // true.
            when (item.itemId) {
                R.id.action_share -> {
                    val shareKey = viewModel.getUserId()
                    ShareHelper.share(shareKey, requireContext())
                }
                R.id.action_search -> {
                    // Set before navigating so this fragment slides out on leaving and slides back
                    // in on return.
                    exitTransition = SlideTransition(1, true)
                    reenterTransition = SlideTransition(1, false)
                    when (InviteUsersPagerAdapter.tabKeys()[binding.tabLayout.selectedTabPosition]) {
                        "suggested" -> InviteDirections.actionSearchInviteSuggestedUsers(
                            viewModel.getUserId()
                        )
                        "known" -> InviteDirections.actionSearchInviteKnownUsers(
                            viewModel.getUserId()
                        )
                        "favorite" -> InviteDirections.actionSearchInviteFavoriteUsers(
                            viewModel.getUserId()
                        )
                        else -> null
                    }
                        ?.let(findNavController()::navigate)
                }
                else -> return false
            }
            return true
        }

        // Only the suggested tab sends invites. On the known and favorite tabs, the button asks
        // the view model to refresh those lists instead.
        private fun onInviteAllClicked(fragment: InviteUsersFragment, v: View) {
            when (InviteUsersPagerAdapter.tabKeys()[fragment.binding.tabLayout.selectedTabPosition]) {
                "suggested" -> fragment.viewModel.inviteSelectedUsers()
                "known" -> fragment.viewModel.refreshKnownUsers()
                "favorite" -> fragment.viewModel.refreshLikedUsers()
                else -> {
                }
            }
        }
    }

    fun showAlreadyInvitedSnackbar(userName: String) {
        // Anchoring to the invite-all button makes the snackbar appear above it rather than
        // covering it.
        Snackbar.make(
            binding.viewPager,
            StringFormatter.instance.format(getString(R.string.matching_invite_user_is_already_invited), userName),
            Snackbar.LENGTH_SHORT
        )
            .setAnchorView(binding.bottomBar.buttonInviteAll)
            .show()
    }

    fun showInviteSentSnackbar(userName: String) {

        Snackbar.make(
            binding.viewPager,
            StringFormatter.instance.format(getString(R.string.matchinginvite_invite_user_snackbar_title), userName),
            Snackbar.LENGTH_SHORT
        )
            .setAnchorView(binding.bottomBar.buttonInviteAll)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = SlideTransition(0, true)
        returnTransition = SlideTransition(0, false)
        // navArgs reads the fragment arguments lazily on first access. The early return keeps it
        // from reading a missing bundle, which leaves the view model's user id unset.
        arguments ?: return
        val safeArgs by navArgs<InviteUsersFragmentArgs>()
        viewModel.setUserId(safeArgs.userId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = InviteUsersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment outlives its view. Detaching the adapter first stops the ViewPager from
        // holding it once the binding is dropped.
        binding.viewPager.adapter = null
        _binding = null
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.run {
            inflateMenu(R.menu.menu_invite_users)
            // The view argument is passed through but unused by the navigate-up helper.
            setNavigationOnClickListener {
                onNavigateUpClicked(this@InviteUsersFragment, it)
            }
            setOnMenuItemClickListener {
                onMenuItemSelected(it)
            }
        }

        val inviteUsersPagerAdapter = InviteUsersPagerAdapter(
            requireContext(),
            childFragmentManager
        )

        binding.run {
            viewPager.adapter = inviteUsersPagerAdapter
            // Tabs are built from the adapter's pages, so a tab's position equals the page index
            // that tabKeys() is indexed by.
            tabLayout.setupWithViewPager(viewPager)
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                tab ?: return
                // An unmatched key skips the view model call, but the button is still refreshed
                // for the newly selected tab.
                when (InviteUsersPagerAdapter.tabKeys()[tab.position]) {
                    "suggested" -> viewModel.onTabSelected(TabType.SUGGESTIONS)
                    "known" -> viewModel.onTabSelected(TabType.KNOWN)
                    "favorite" -> viewModel.onTabSelected(TabType.LIKED)
                    else -> { }
                }
                refreshInviteAllButton()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                refreshInviteAllButton()
            }
        })

        binding.bottomBar.buttonInviteAll.setOnClickListener { onInviteAllClicked(this, it) }

        viewLifecycleOwner.lifecycleScope.launch {

            // The collectors are cancelled when the view drops below STARTED and relaunched when
            // it starts again. Each launch below runs concurrently within that block.
            viewLifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {

                launch {
                    // A list update reaches the button only when its tab is the selected one.
                    // Changes to hidden tabs are applied later, by the tab listener.
                    viewModel.getSuggestionsFlow().collect {
                        val currentSource =
                            InviteUsersPagerAdapter.tabKeys()[binding.tabLayout.selectedTabPosition]
                        if (currentSource == "suggested") {
                            refreshInviteAllButton()
                        }
                    }
                }

                launch {
                    viewModel.getKnownFlow().collect {
                        val currentSource =
                            InviteUsersPagerAdapter.tabKeys()[binding.tabLayout.selectedTabPosition]
                        if (currentSource == "known") {
                            refreshInviteAllButton()
                        }
                    }
                }

                launch {
                    viewModel.getLikedFlow().collect {
                        val currentSource =
                            InviteUsersPagerAdapter.tabKeys()[binding.tabLayout.selectedTabPosition]
                        if (currentSource == "favorite") {
                            refreshInviteAllButton()
                        }
                    }
                }

                launch {
                    // combine emits only after all three flows have emitted at least once. The
                    // indicator then shows while any of the three states has a non-null isLoading.
                    combine(
                        viewModel.getSuggestionsFlow(),
                        viewModel.getKnownFlow(),
                        viewModel.getLikedFlow()
                    ) { suggestedList, knownList, favoriteList ->
                        ProgressHelper.setShown(
                            binding.progressIndicator,
                            suggestedList.isLoading != null || knownList.isLoading != null || favoriteList.isLoading != null
                        )
                    }
                        .collect()
                }
            }
        }

        // The tab listener was added after setupWithViewPager had already selected the first tab.
        // This call sets the button for that initial tab.
        refreshInviteAllButton()
    }

    private fun refreshInviteAllButton() {
        // selectedTabPosition is -1 when no tab is selected, which would not index into tabKeys().
        if (binding.tabLayout.selectedTabPosition == -1) {
            return
        }
        // The button is shown only if the current tab's latest state holds non-empty data. For
        // example, a known-users state with an empty list, or with null data, gives false.
        val visible: Boolean = when (InviteUsersPagerAdapter.tabKeys()[binding.tabLayout.selectedTabPosition]) {
            "suggested" -> viewModel.getSuggestionsFlow().value.data?.isNotEmpty() == true
            "known" -> viewModel.getKnownFlow().value.data?.isNotEmpty() == true
            "favorite" -> viewModel.getLikedFlow().value.data?.isNotEmpty() == true
            else -> false
        }
        // isInvisible keeps the button's layout space, so the bottom bar does not resize when it
        // hides.
        binding.bottomBar.buttonInviteAll.isInvisible = visible.not()
        // The label follows the same tab key; an unmatched key leaves the button with empty text.
        binding.bottomBar.buttonInviteAll.text =
            when (InviteUsersPagerAdapter.tabKeys()[binding.tabLayout.selectedTabPosition]) {
                "suggested" -> getString(R.string.matchinginvite_invite_all)
                "known" -> getString(R.string.matchinginvite_invite_all_known_users)
                "favorite" -> getString(R.string.matchinginvite_invite_all_favorites)
                else -> ""
            }
    }
}
