/*
 * Lists the user's favourite matchings from the activity-scoped FavoriteMatchingsViewModel. The
 * view wires pull-to-refresh and end-of-list paging to loadMatchings. While the view is started,
 * each UI state drives the error, refresh, loading, list and empty views. Taps on a user or a
 * matching navigate with the MATCHINGS_LIKED trigger. The binding exists only between onCreateView
 * and onDestroyView.
 */
package co.solsatra.cleanarch.feature.matching.my.favoriteMatchings.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import animation.MatchingItemAnimator
import co.solsatra.InviteDirections
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.cleanarch.feature.matching.my.joinedMatchings.presentation.FragmentJoinedMatchingsBinding
import co.solsatra.cleanarch.feature.matching.my.joinedMatchings.presentation.JoinedMatchingsAdapter
import co.solsatra.cleanarch.feature.matching.my.myMatchings.presentation.BaseMatchingsFragment
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User
import co.solsatra.utils.LazyLoadingLayoutManager
import k2.LoadState
import kotlinx.coroutines.launch
import loading.LoadParams

/** The favourite matchings page of the my-matchings tab, in the order FavoriteMatchingsSortDialog sets. */
class FavoriteMatchingsFragment : BaseMatchingsFragment() {

    private var _binding: FragmentJoinedMatchingsBinding? = null
    /**
     * This throws if read outside the view's lifetime, for example from a callback that runs after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: JoinedMatchingsAdapter
    /**
     * The view model is scoped to the activity, so the loaded list survives when the pager
     * destroys and recreates this page's view.
     */
    private val viewModel: FavoriteMatchingsViewModel by activityViewModels()

    private val clickListener = object : JoinedMatchingsAdapter.MatchingActionListener {
        override fun onUserClick(user: User) {
            findNavController().navigate(InviteDirections.actionUserProfile(user.id, Trigger.MATCHINGS_LIKED))
        }

        override fun onMatchingClick(matching: Matching) {
            findNavController().navigate(InviteDirections.actionMatching(Trigger.MATCHINGS_LIKED).setMatchingId(matching.id))
        }

        // The menu and show callbacks also open the matching's detail, so on this page they act
        // like a plain tap.
        override fun onMatchingMenu(matching: Matching, position: Int, sourceView: View) {
            onMatchingClick(matching)
        }

        override fun onMatchingShow(matching: Matching, position: Int) {
            onMatchingClick(matching)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentJoinedMatchingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the recycler view drop its rows before the binding is
        // released.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.loadMatchings(LoadParams.Refresh) }
        binding.noContentView.setTitle(R.string.my_dates_no_liked_meetings_title)
        binding.noContentView.setText(R.string.my_dates_no_liked_meetings_subtitle)
        binding.noContentView.setDrawable(R.drawable.event)

        adapter = JoinedMatchingsAdapter(ViewKey.MY_MATCHINGS)
        adapter.setListener(clickListener)
        with(binding.recyclerView) {
            // The layout manager calls loadMore as the list nears its end, which asks the view
            // model for the next page.
            layoutManager = object : LazyLoadingLayoutManager(requireContext()) {
                override fun loadMore() {
                    viewModel.loadMatchings(LoadParams.LoadMore)
                }
            }
            adapter = this@FavoriteMatchingsFragment.adapter
            itemAnimator = MatchingItemAnimator()
        }

        // Collection is tied to the view's lifecycle, so it stops in onStop and never touches a
        // destroyed binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getUiState().collect { state ->
                    binding.errorLayout.setError(if (state.matchings.isNullOrEmpty()) state.error else null)
                    binding.swipeRefreshLayout.isRefreshing = state.isLoading == LoadState.Refreshing
                    binding.loadingIndicatorView.setLoading(state.isLoading == LoadState.Loading)
                    adapter.submitItems(state.matchings.orEmpty())
                    // A null list means nothing has loaded yet, so only a loaded empty list shows
                    // the no-content view.
                    binding.noContentView.visibility = if (state.matchings?.isEmpty() == true) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
