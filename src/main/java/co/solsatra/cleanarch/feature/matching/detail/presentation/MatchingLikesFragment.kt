/*
 * Shows the users who liked a matching as a two-column grid, with loading, error and empty-state
 * views around it. The view model is built by a Hilt factory from the matching id that
 * createFragment puts into the arguments. Scrolling the grid calls the view model to load more
 * likes. While the view is at least STARTED, UI state is pushed into the views and the adapter,
 * and actions are turned into navigation. The binding exists only between onCreateView and
 * onDestroyView.
 */
package co.solsatra.cleanarch.feature.matching.detail.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.InviteDirections
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.cleanarch.presentation.view.ErrorView
import co.solsatra.cleanarch.presentation.view.LoadingIndicatorView
import co.solsatra.cleanarch.presentation.view.NoContentView
import co.solsatra.endpoint.objects.User
import co.solsatra.utils.LazyLoadingLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import databinding.FragmentMatchingLikesBinding
import factory.MatchingLikesViewModelFactory
import kotlinx.coroutines.launch
import k2.LoadState
import userlist.UserLikesAdapter

@AndroidEntryPoint(BaseMatchingFragment::class)
class MatchingLikesFragment : Hilt_MatchingLikesFragment() {

    /**
     * The id is read under the same "matchingId" key that createFragment writes; a fragment
     * created without arguments gets 0L.
     */
    private val viewModel: MatchingLikesViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<MatchingLikesViewModelFactory> { factory ->
                factory.create(arguments?.getLong("matchingId") ?: 0L)
            }
        }
    )

    private val trigger: Trigger
        get() = Trigger.MATCHING_LIKED_USERS

    private var _binding: FragmentMatchingLikesBinding? = null
    /**
     * Throws if used outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: UserLikesAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMatchingLikesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the old view tree after its
        // view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is built on each view creation, so it never outlives the RecyclerView it
        // is attached to.
        adapter = UserLikesAdapter(
            style = UserLikesAdapter.HeaderStyle.NONE,
            premiumInfoMessage = getString(R.string.matching_user_likes_premium_info_text),
            actionListener = object : UserLikesAdapter.ItemActionListener {
                override fun onUserClick(user: User, position: Int) {
                    // A blurred user does not open the detail screen; the view model gets the
                    // trigger with a fixed extra string instead.
                    if (user.isBlurred) {
                        viewModel.onTrigger(trigger, "co.solsatra.v2.premium_6m")
                    } else {
                        findNavController().navigate(
                            InviteDirections.actionUserDetail(user.id, trigger)
                        )
                    }
                }

                override fun onInviteClick(user: User, position: Int) {
                }

                override fun onBannerClick() {
                    viewModel.onTrigger(trigger)
                }
            },
            viewKey = ViewKey.DEFAULT
        )

        binding.recyclerView.apply {
            adapter = this@MatchingLikesFragment.adapter
            val columnCount = 2
            layoutManager = object : LazyLoadingLayoutManager(requireContext(), columnCount, RecyclerView.VERTICAL, false) {
                override fun getThreshold() = 25

                // Called by LazyLoadingLayoutManager during scrolling; results come back through
                // uiState rather than to this method.
                override fun loadMore() {
                    viewModel.loadLikes()
                }
            }
        }

        binding.noContentView.apply {
            setTitle(R.string.matching_no_matching_likes_title)
            setText(R.string.matching_no_matching_likes_subtitle)
            setDrawable(R.drawable.star_solid)
        }

        binding.errorView.setPassTouchEventsToParent(true)

        binding.loadingIndicatorView.apply {
            setPassTouchEventsToParent(true)
            setGravity(LoadingIndicatorView.Gravity.TOP)
        }

        binding.errorView.setGravity(ErrorView.Gravity.TOP)
        binding.noContentView.setGravity(NoContentView.Gravity.TOP)

        // repeatOnLifecycle cancels both collectors when the view drops below STARTED and restarts
        // them on return. Each collect runs in its own launch because collect never returns, so a
        // second collect in the same block would never start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiState.collect { dispatchState(it) } }
                launch { viewModel.actions.collect { navigate(it) } }
            }
        }
    }

    /**
     * Each Action subtype maps to one navigation target; a StandardAction's source is attached to
     * the direction only when it is non-null.
     */
    private fun navigate(event: MatchingLikesViewModel.Action) = when(event) {
        is MatchingLikesViewModel.Action.StandardAction ->
            findNavController().navigate(InviteDirections.actionWithExtras(event.trigger).also { direction ->
                event.source?.let { direction.withSource(it) } })
        is MatchingLikesViewModel.Action.PromotionAction ->
            findNavController().navigate(InviteDirections.actionPremiumPromotion(event.trigger))
    }

    private fun dispatchState(state: MatchingLikesViewModel.UiState) {
        // The full-screen error appears only when there are no users. The adapter gets the error
        // either way. For example, two loaded users plus an error leave errorView cleared and show
        // the error inside the list.
        binding.errorView.setError(if (!state.users.isNullOrEmpty()) null else state.error)
        adapter.setError(state.error)

        // Initial loads and refreshes use the top indicator, while LoadingMore is shown by the
        // adapter instead, so the two never show for the same state.
        binding.loadingIndicatorView.setLoading(state.isLoading == LoadState.Loading || state.isLoading == LoadState.Refreshing)
        adapter.setLoadingMore(state.isLoading == LoadState.LoadingMore)

        // The adapter update is posted to the RecyclerView's message queue rather than applied
        // inline. The other views above change immediately.
        binding.recyclerView.post { updateAdapter(state) }

        // Shown only once a loaded list turns out to be empty
        binding.noContentView.isGone = state.users?.isEmpty() != true
    }

    private fun updateAdapter(state: MatchingLikesViewModel.UiState) {
        // A null user list is submitted as empty, so the grid clears while the no-content view
        // stays hidden.
        adapter.submitUsers(state.users ?: emptyList(), null)
        adapter.setShowPremiumBanner(state.showPremiumBanner)
        adapter.setShowOnlineIndicator(state.showOnlineIndicator)
        adapter.setShowUserNames(state.showUserNames)
    }

    companion object {
        private val TAG = MatchingLikesFragment::class.java.simpleName

        /**
         * Stores the id under the key that the viewModel extrasProducer reads.
         */
        fun createFragment(matchingId: Long) = MatchingLikesFragment().apply {
            arguments = Bundle().apply {
                putLong("matchingId", matchingId)
            }
        }
    }
}
