/*
 * Hosts the "my matchings" screen: a tab strip over a view pager of matching lists, a toolbar
 * whose filter and sort items follow the selected tab, and an extended FAB that starts creating a
 * matching. The view model's state flow is collected while the view is started. Each state updates
 * the tab badges and may carry a one-shot event that opens the create or templates screen. Such an
 * event is parked in pendingEvent while the FAB card is hidden or loading, and runs when the FAB
 * view calls its listener. Every navigation first sets exitTransition and reenterTransition, and a
 * destination listener switches both to fade-through for top-level destinations.
 */
package co.solsatra.cleanarch.feature.matching.my.myMatchings.presentation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.transition.Transition

import co.solsatra.InviteDirections
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.RegisterNavigation
import co.solsatra.cleanarch.feature.matching.my.matchingInvites.presentation.InvitesSortDialog
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.transition.Hold
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis

import common.FabController
import common.MatchingAction

import databinding.FragmentMyMatchingsBinding

import dagger.hilt.android.AndroidEntryPoint

import dialog.AddPictureDialog

import favorites.FavoriteMatchingsSortDialog

import finished.FinishedMatchingsSortDialog

import joined.JoinedMatchingsSortDialog

import kotlinx.coroutines.launch

import tabs.MyMatchingsTab

import toolbar.ToolbarSetup

import web.UrlOpener

/**
 * Acts as its own toolbar's menu listener. Its public navigate methods, fab and selectedTab are
 * the entry points other code uses to reach it.
 */
@AndroidEntryPoint(BaseMatchingsFragment::class)
class MyMatchingsFragment : Hilt_MyMatchingsFragment(), Toolbar.OnMenuItemClickListener {

    companion object {
        @Suppress("unused")
        private val TAG = MyMatchingsFragment::class.java.simpleName
    }

    /**
     * Non-null only between onCreateView and onDestroyView. requireBinding throws outside that
     * window, while fab and selectedTab read the nullable field and give null instead.
     */
    private var binding: FragmentMyMatchingsBinding? = null
    private val requireBinding get() = binding!!

    @Suppress("PrivatePropertyName")
    private val viewModel: MyMatchingsViewModel by viewModels()

    /**
     * Wraps the current FAB view. It is created in onViewCreated and cleared in onDestroyView, so
     * it never outlives the view it wraps.
     */
    var fabController: FabController? = null
        private set

    // Event held back until the FAB card can host the shared-element transition
    private var pendingEvent: MyMatchingsViewModel.Event? = null
    /**
     * Owned by the view: built in onViewCreated with the child fragment manager and dropped in
     * onDestroyView.
     */
    private var pagerAdapter: MatchingsPagerAdapter? = null

    val fab: ExtendedFloatingActionButton?
        get() = binding?.fabToLoading?.fab

    val selectedTab: MyMatchingsTab?
        get() = if (binding == null) null else {
            // TabLayout reports -1 when no tab is selected, and that case maps to null here rather
            // than indexing tabs.
            val selectedTabPosition = requireBinding.tabLayout.selectedTabPosition
            if (selectedTabPosition < 0) null else MatchingsPagerAdapter.tabs[selectedTabPosition]
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, before any view exists, so the destination listener and the
        // fade-through enter and return transitions are in place for the first navigation to this
        // fragment.
        setupTransitions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMyMatchingsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pairs with the registration in setupTransitions. Without it, the nav controller would
        // keep calling a listener that writes transitions on a destroyed fragment.
        NavHostFragment.findNavController(this).removeOnDestinationChangedListener(destinationListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapter is detached through requireBinding before binding is nulled. Swapping these
        // steps would make requireBinding throw.
        pagerAdapter = null
        requireBinding.viewPager.adapter = null
        fabController = null
        binding = null
    }

    /**
     * Returns true when the click is consumed. Filter and sort both dispatch on the tab at the
     * selected position, looked up in MatchingsPagerAdapter.tabs.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_faq -> {
                viewModel.onFaqClicked(Trigger.FOR_ME)
                context?.let { UrlOpener.instance.open(it, getString(R.string.url_faq).toUri(), true) }
                true
            }
            // A tab with no filter screen still reports the click as consumed.
            R.id.action_filter -> {
                when (MatchingsPagerAdapter.tabs[requireBinding.tabLayout.selectedTabPosition]) {
                    MyMatchingsTab.MATCHING_INVITES -> {
                        navigateToFilterInvites()
                        true
                    }

                    MyMatchingsTab.FAVORITE_MATCHINGS -> {
                        navigateToLikedMatchings()
                        true
                    }

                    MyMatchingsTab.FINISHED_MATCHINGS -> {
                        navigateToFilterFinishedMatchings()
                        true
                    }

                    else -> true
                }
            }
            // Each tab opens its own sort dialog in the child fragment manager. A tab with no
            // dialog returns false from the whole method, skipping the trailing true.
            R.id.action_sort_by -> {
                when (MatchingsPagerAdapter.tabs[requireBinding.tabLayout.selectedTabPosition]) {
                    MyMatchingsTab.MATCHING_INVITES -> InvitesSortDialog().show(childFragmentManager, null)
                    MyMatchingsTab.FAVORITE_MATCHINGS -> FavoriteMatchingsSortDialog().show(childFragmentManager, null)
                    MyMatchingsTab.FINISHED_MATCHINGS -> FinishedMatchingsSortDialog().show(childFragmentManager, null)
                    MyMatchingsTab.JOINED_MATCHINGS -> JoinedMatchingsSortDialog().show(childFragmentManager, null)
                    else -> return false
                }
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireBinding.toolbar.apply {
            setOnMenuItemClickListener(this@MyMatchingsFragment)
            val menu = menu
            // Icons of overflow items are only drawn when the menu is a MenuBuilder that has been
            // told to show optional icons.
            if (menu is MenuBuilder) {
                menu.setOptionalIconsVisible(true)
            }
            ToolbarSetup.setUp(this)
        }

        fabController = FabController(requireBinding.fabToLoading.fab)

        pagerAdapter = MatchingsPagerAdapter(requireContext(), childFragmentManager)
        requireBinding.viewPager.adapter = pagerAdapter
        // setupWithViewPager builds one tab per pager page, so a tab position is also an index
        // into MatchingsPagerAdapter.tabs.
        requireBinding.tabLayout.setupWithViewPager(requireBinding.viewPager)
        requireBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                // A second tap on the already-selected tab fires onTabReselected rather than
                // onTabSelected, and is forwarded as onTabClicked.
                viewModel.onTabClicked(MatchingsPagerAdapter.tabs[tab.position])
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                val current = MatchingsPagerAdapter.tabs[tab.position]
                when (current) {
                    // Only the invites, favorites and requests tabs notify the view model on
                    // selection, but the menu is updated for every tab.
                    MyMatchingsTab.MATCHING_INVITES -> viewModel.onInvitesSelected()
                    MyMatchingsTab.FAVORITE_MATCHINGS -> viewModel.onFavoriteMatchingsSelected()
                    MyMatchingsTab.MATCHING_REQUESTS -> viewModel.onRequestsSelected()
                    else -> Unit
                }
                showMenuFor(current)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
        // The listener was added after the tabs were set up, so it did not fire for the starting
        // tab. That tab's menu is set here from the pager's current page.
        showMenuFor(MatchingsPagerAdapter.tabs[requireBinding.viewPager.currentItem])

        requireBinding.fabToLoading.apply {
            // The FAB view's listener is where a navigation parked by handleEvent finally runs.
            setListener { runPendingEvent() }
            fab.setOnClickListener(::onFabClick)
        }

        ViewCompat.setOnApplyWindowInsetsListener(requireBinding.fabToLoading, ::applyWindowInsets)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the latest state is
            // applied again, including any event it still carries.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { applyState(it) }
            }
        }
    }

    /**
     * Filter is hidden on the joined and requests tabs, and sort only on requests, matching the
     * tabs onMenuItemClick handles. The invites page (InvitedMatchingFragment) loads its invites
     * without an order or a filter, so neither is offered there.
     */
    private fun showMenuFor(current: MyMatchingsTab) {
        // Worked cases: on the favorites and finished tabs both items show, on the joined tab only
        // sort shows, and on the invites and requests tabs both are hidden.
        requireBinding.toolbar.menu.apply {
            findItem(R.id.action_filter).setVisible(
                current != MyMatchingsTab.JOINED_MATCHINGS &&
                    current != MyMatchingsTab.MATCHING_REQUESTS &&
                    current != MyMatchingsTab.MATCHING_INVITES
            )
            findItem(R.id.action_sort_by).setVisible(
                current != MyMatchingsTab.MATCHING_REQUESTS &&
                    current != MyMatchingsTab.MATCHING_INVITES
            )
        }
    }

    /**
     * Both events use the FAB card as the shared element. They navigate only when the card is
     * visible and the FAB is not loading. Otherwise the event is stored in pendingEvent, replacing
     * any earlier one.
     */
    private fun handleEvent(event: MyMatchingsViewModel.Event) {
        when (event) {
            MyMatchingsViewModel.Event.OpenCreateMatching -> {
                if (requireBinding.fabToLoading.card.isVisible && !requireBinding.fabToLoading.isLoading()) {
                    navigateToMatchingWithTransition()
                } else {
                    pendingEvent = event
                }
            }
            MyMatchingsViewModel.Event.OpenTemplates -> {
                if (requireBinding.fabToLoading.card.isVisible && !requireBinding.fabToLoading.isLoading()) {
                    navigateToTemplates()
                } else {
                    pendingEvent = event
                }
            }
        }
        // The event is reported as handled even when it was only parked. From then on,
        // pendingEvent alone keeps it.
        viewModel.onEventHandled(event)
    }

    // Exit transition for the shared-element navigations; its listener resets the FAB
    private val transitionListener = Hold().apply {
        // Hold keeps this fragment's views in place while the shared card moves to the next
        // screen. onTransitionEnd reaches the FAB through the nullable binding, because the view
        // may already be destroyed when the transition finishes.
        addListener(
            object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                }

                override fun onTransitionCancel(transition: Transition) {
                }

                override fun onTransitionEnd(transition: Transition) {
                    binding?.fabToLoading?.reset()
                }

                override fun onTransitionPause(transition: Transition) {
                }

                override fun onTransitionResume(transition: Transition) {
                }
            }
        )
    }

    /**
     * Uses the Hold exit transition and maps the FAB card to a transition name. The destination
     * must give its shared view the same name for the card to carry over, and navigateToTemplates
     * uses that same name.
     */
    private fun navigateToMatchingWithTransition() {
        exitTransition = transitionListener
        // Coming back, the screen slides in along Y in the backward direction.
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
        val extras = FragmentNavigatorExtras(
            binding!!.fabToLoading.card to "shared_element_templates"
        )
        findNavController().navigate(
            InviteDirections.actionCreateMatching(
                Trigger.MY_MATCHINGS
            ).setSharedElementTransition(
                true
            ),
            extras
        )
    }

    /**
     * Detail-style pushes (duplicate, edit pictures, matching detail, user detail) slide along X,
     * while filter screens slide along Y. Each method sets both transitions because the values
     * persist, so otherwise the previous navigation's transition would be reused.
     */
    fun navigateToDuplicateMatching(matching: Matching, trigger: Trigger) {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        findNavController().navigate(
            InviteDirections.actionCreateMatching(
                trigger
            ).setDuplicateMatchingId(
                matching.id
            ),
        )
    }

    private fun navigateToEditPictures() {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        // Opens picture editing in edit mode. It is reached only from the add-picture dialog's
        // confirm callback.
        findNavController().navigate(
            InviteDirections.actionEditProfilePictures(
                RegisterNavigation.Edit
            )
        )
    }

    /**
     * Reached from the filter item while the favorites tab is selected.
     */
    private fun navigateToLikedMatchings() {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
        findNavController().navigate(
            InviteDirections.actionFilterLikedMatchings()
        )
    }

    private fun navigateToTemplates() {
        exitTransition = transitionListener
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
        val extras = FragmentNavigatorExtras(
            binding!!.fabToLoading.card to "shared_element_templates"
        )
        findNavController().navigate(
            InviteDirections.actionTemplates(),
            extras
        )
    }

    fun navigateToMatching(matching: Matching, trigger: Trigger) {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        findNavController().navigate(
            InviteDirections.actionMatchingDetail(
                trigger
            ).setMatchingId(
                matching.id
            ),
        )
    }

    private fun navigateToFilterFinishedMatchings() {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
        findNavController().navigate(
            InviteDirections.actionFilterFinishedMatchings()
        )
    }

    private fun navigateToFilterInvites() {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
        findNavController().navigate(
            InviteDirections.actionFilterInvites()
        )
    }

    /**
     * Only the user's id and the trigger travel to the detail screen.
     */
    fun navigateToUserDetail(user: User, trigger: Trigger) {
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        findNavController().navigate(
            InviteDirections.actionUserDetail(
                user.id,
                trigger
            )
        )
    }

    /**
     * For each of three tabs, finds the tab's position with indexOf and shows a badge when its
     * count is above zero. A null unreadBadges or a null count counts as 0. For example,
     * invitesCount 3 shows the invites badge, while 0 or null removes it. getTabAt gives null for
     * -1, so ?.apply skips a tab missing from the list.
     */
    private fun applyState(state: MyMatchingsViewModel.State) {
        val badges = state.unreadBadges

        requireBinding.tabLayout.getTabAt(
            MatchingsPagerAdapter.tabs.indexOf(MyMatchingsTab.MATCHING_INVITES)
        )?.apply {
            // orCreateBadge only fetches or creates the badge. No number is set here, so the badge
            // shows as a plain dot.
            if ((badges?.invitesCount ?: 0) > 0) orCreateBadge else removeBadge()
        }

        requireBinding.tabLayout.getTabAt(
            MatchingsPagerAdapter.tabs.indexOf(MyMatchingsTab.FAVORITE_MATCHINGS)
        )?.apply {
            if ((badges?.matchingLikesCount ?: 0) > 0) orCreateBadge else removeBadge()
        }

        requireBinding.tabLayout.getTabAt(
            MatchingsPagerAdapter.tabs.indexOf(MyMatchingsTab.MATCHING_REQUESTS)
        )?.apply {
            if ((badges?.matchingRequestsCount ?: 0) > 0) orCreateBadge else removeBadge()
        }

        // An event rides along with the state and is handled after the badges are updated.
        state.event?.let(::handleEvent)
    }

    /**
     * Clears pendingEvent before navigating, so a second callback from the FAB view does not
     * navigate twice. With nothing pending, it does nothing.
     */
    private fun runPendingEvent() = when (pendingEvent) {
        MyMatchingsViewModel.Event.OpenTemplates -> {
            pendingEvent = null
            navigateToTemplates()
        }
        MyMatchingsViewModel.Event.OpenCreateMatching -> {
            pendingEvent = null
            navigateToMatchingWithTransition()
        }
        else -> Unit
    }

    /**
     * Fires for every destination change of the nav controller, not only changes started here. For
     * the four top-level destinations, it replaces whatever exit and reenter transitions the last
     * navigation left with fade-through.
     */
    private val destinationListener: NavController.OnDestinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            if (
                destination.id == R.id.navigation_discover ||
                destination.id == R.id.navigation_chats ||
                destination.id == R.id.navigation_profile ||
                destination.id == R.id.navigation_nearby_matchings
            ) {
                exitTransition = MaterialFadeThrough()
                reenterTransition = MaterialFadeThrough()
            }
        }

    private fun onFabClick(view: View) {
        // A null user or a null picture counts as no placeholder, so the FAB goes straight to
        // creation. With a placeholder picture, the dialog's confirm callback opens picture
        // editing instead.
        when (viewModel.state.value.user?.let { it.picture?.isPlaceholder } ?: false) {
            true -> AddPictureDialog(requireContext(), ::onAddPhotoConfirmed).build().show()
            else -> {
                // Loading starts before the create action is sent. An OpenCreateMatching event
                // that arrives meanwhile is therefore parked by handleEvent until the FAB view
                // calls back.
                requireBinding.fabToLoading.startLoading()
                viewModel.onAction(MatchingAction.Create)
            }
        }
    }

    /**
     * Matches the click-callback shape AddPictureDialog takes. Both arguments are ignored.
     */
    private fun onAddPhotoConfirmed(@Suppress("UNUSED_PARAMETER") dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) = navigateToEditPictures()

    /**
     * On each insets pass, sets the FAB container's bottom margin to the bottom navigation bar
     * height from resources, then returns the insets object unchanged.
     */
    private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat) = windowInsets.apply {
        getInsets(WindowInsetsCompat.Type.navigationBars())

        v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = resources.getDimension(R.dimen.bottom_navigation_bar_height).toInt()
        }
    }

    /**
     * The listener added here is removed again in onDestroy. Only enter and return are set here,
     * while exit and reenter are set per navigation.
     */
    private fun setupTransitions() {
        NavHostFragment.findNavController(this).addOnDestinationChangedListener(destinationListener)

        enterTransition = MaterialFadeThrough()
        returnTransition = MaterialFadeThrough()
    }
}
