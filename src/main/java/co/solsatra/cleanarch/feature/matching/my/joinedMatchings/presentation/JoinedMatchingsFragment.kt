/*
 * Shows the matchings the user has joined, inside a parent MyMatchingsFragment, as a RecyclerView
 * with pull-to-refresh, paging, an empty state and an error layout. While the view is at least
 * STARTED, the activity-scoped JoinedMatchingsViewModel's uiState feeds the adapter and the status
 * views. Refresh and load-more requests go the other way. App-wide scroll-to-top events scroll the
 * list. Item clicks and popup menu choices are passed to the parent fragment for navigation, so
 * they do nothing when the parent is another type. The binding and the impression tracker exist
 * only between onCreateView and onDestroyView.
 */
package co.solsatra.cleanarch.feature.matching.my.joinedMatchings.presentation

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import animation.MatchingItemAnimator
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.cleanarch.feature.matching.my.myMatchings.presentation.BaseMatchingsFragment
import co.solsatra.cleanarch.feature.matching.my.myMatchings.presentation.MyMatchingsFragment
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User
import co.solsatra.utils.LazyLoadingLayoutManager
import co.solsatra.cleanarch.feature.matching.my.joinedMatchings.presentation.FragmentJoinedMatchingsBinding
import events.AppEventBus
import co.solsatra.tracking.ImpressionTracker
import kotlinx.coroutines.launch
import k2.LoadState
import matchingsparams.MatchingsParams
import tabs.MyMatchingsTab

class JoinedMatchingsFragment : BaseMatchingsFragment() {

    private var _binding: FragmentJoinedMatchingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. Both collectors run on
     * viewLifecycleOwner, so they stop before _binding is cleared.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: JoinedMatchingsAdapter
    private var impressionTracker: ImpressionTracker? = null
    /**
     * activityViewModels scopes the ViewModel to the host activity, so list state outlives this
     * fragment's view and can be shared with sibling fragments.
     */
    private val viewModel: JoinedMatchingsViewModel by activityViewModels()
    private val clickListener = ItemClickListener()

    private inner class ItemClickListener : JoinedMatchingsAdapter.MatchingActionListener {
        override fun onUserClick(user: User) {
            (parentFragment as? MyMatchingsFragment)?.navigateToUserDetail(user, trigger)
        }

        override fun onMatchingClick(matching: Matching) {
            (parentFragment as? MyMatchingsFragment)?.navigateToMatching(matching, trigger)
        }

        override fun onMatchingMenu(matching: Matching, position: Int, sourceView: View) {
            showMatchingMenu(matching, sourceView)
        }

        // Leads to the same navigation as onMatchingClick, and the position is ignored.
        override fun onMatchingShow(matching: Matching, position: Int) {
            (parentFragment as? MyMatchingsFragment)?.navigateToMatching(matching, trigger)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentJoinedMatchingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        impressionTracker = null
        // Clears the RecyclerView's reference to the adapter before the binding is dropped,
        // because the adapter field outlives the view.
        binding.recyclerView.adapter = null
        (parentFragment as? MyMatchingsFragment)?.fabController?.let { binding.recyclerView.removeOnScrollListener(it) }
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefreshLayout.setColorSchemeResources(co.solsatra.R.color.color_accent)
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refreshMatchings(MatchingsParams.Refresh)
        }
        binding.noContentView.setTitle(co.solsatra.R.string.my_dates_no_joined_meetings_title)
        binding.noContentView.setText(co.solsatra.R.string.my_dates_no_joined_meetings_subtitle)
        binding.noContentView.setDrawable(co.solsatra.R.drawable.event)
        binding.noContentView.setBottomNavMargin(true)
        binding.errorLayout.setBottomNavMargin(true)
        binding.loadingIndicatorView.setBottomNavMargin(true)

        // Gives LazyLoadingLayoutManager a page size of 25 and turns its loadMore callback into a
        // LoadMore request on the ViewModel.
        val linearLayoutManager = object : LazyLoadingLayoutManager(requireContext()) {
            override val pageSize: Int = 25

            override fun loadMore() {
                viewModel.refreshMatchings(MatchingsParams.LoadMore)
            }
        }
        adapter = JoinedMatchingsAdapter(viewKey)
        adapter.setListener(clickListener)
        // Keep the scroll position from being restored before the first list arrives
        adapter.stateRestorationPolicy  = RecyclerView.Adapter.StateRestorationPolicy.PREVENT
        with(binding.recyclerView) {
            layoutManager = linearLayoutManager
            adapter = this@JoinedMatchingsFragment.adapter
            itemAnimator = MatchingItemAnimator()
            (parentFragment as? MyMatchingsFragment)?.fabController?.let { addOnScrollListener(it) }
        }

        // Built after the adapter and layout manager are attached, since it takes both along with
        // the view lifecycle owner.
        impressionTracker = ImpressionTracker(binding.recyclerView, adapter, linearLayoutManager, viewLifecycleOwner)

        // Observe app events
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AppEventBus.events.collect { event ->
                    when (event) {
                        is AppEventBus.Event.ScrollToTop -> {
                            // ScrollToTop is broadcast for every tab, so only JOINED_MATCHINGS is
                            // handled here.
                            when (event.tab) {
                                MyMatchingsTab.JOINED_MATCHINGS -> with(binding.recyclerView) {
                                    // With no attached children, for example an empty list, no
                                    // scroll is started.
                                    if (childCount > 0) {
                                        smoothScrollToPosition(0)
                                    }
                                }
                                else -> Unit
                            }
                        }
                        else -> Unit
                    }
                }
            }
        }

        // Observe ViewModel state
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    binding.errorLayout.setError(if (state.matchings.isNullOrEmpty()) state.error else null)

                    // One LoadState drives three indicators. Refreshing shows the swipe spinner,
                    // Loading shows the full-screen indicator and LoadingMore shows the adapter's
                    // footer; any other value turns all three off.
                    val loadState = state.isLoading
                    binding.swipeRefreshLayout.isRefreshing = loadState == LoadState.Refreshing
                    binding.loadingIndicatorView.setLoading(loadState == LoadState.Loading)
                    adapter.setLoadingMore(loadState == LoadState.LoadingMore)

                    // Submission is posted to run after the current frame's work. The policy
                    // becomes ALLOW only after the first items are submitted, so a saved scroll
                    // position is applied to real rows rather than to an empty list.
                    binding.recyclerView.post {
                        adapter.submitItems(state.matchings.orEmpty())
                        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
                    }

                    // Only a non-null empty list shows the empty view. A null list keeps it
                    // hidden, even though the adapter receives an empty list for null.
                    binding.noContentView.visibility = if (state.matchings?.isEmpty() == true) View.VISIBLE else View.GONE
                }
            }
        }
    }

    private fun showMatchingMenu(matching: Matching, sourceView: View) {
        PopupMenu(requireContext(), sourceView, Gravity.END).apply {
            inflate(co.solsatra.R.menu.match_feed_joined_poupup_menu)
            setOnMenuItemClickListener { item -> onMenuItemClick(matching, item) }
            show()
        }
    }

    private fun onMenuItemClick(matching: Matching, item: MenuItem): Boolean {
        // Only matching_show is handled, and any other menu item is ignored.
        when (item.itemId) {
            co.solsatra.R.id.matching_show -> {
                (parentFragment as? MyMatchingsFragment)?.navigateToMatching(matching, trigger)
            }
        }
        // Returning false reports the click as not consumed, even after navigating.
        return false
    }

    companion object {
        private val TAG = JoinedMatchingsFragment::class.java.simpleName
        private val viewKey = ViewKey.MY_MATCHINGS
        /**
         * Passed with every navigation call to mark this list as the source.
         */
        private val trigger = Trigger.MATCHINGS_JOINED
    }
}
