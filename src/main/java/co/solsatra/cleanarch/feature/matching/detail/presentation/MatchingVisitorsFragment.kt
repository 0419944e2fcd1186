/*
 * Shows a paged list of the visitors of one matching, whose id is read from the fragment arguments
 * and passed to the view model factory at creation. The view model exposes two flows: UI state,
 * rendered into the adapter and the overlay views, and actions that open the premium purchase or
 * promotion screens. Scrolling asks the view model for more visitors, and taps call sendTrigger.
 * The binding exists only between onCreateView and onDestroyView, and both flows are collected
 * only while the view is at least STARTED.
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
import co.solsatra.InviteDirections
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.cleanarch.feature.matching.detail.presentation.MatchingVisitorsViewModel.Action
import co.solsatra.cleanarch.feature.matching.detail.presentation.MatchingVisitorsViewModel.UiState
import co.solsatra.cleanarch.presentation.view.ErrorView
import co.solsatra.cleanarch.presentation.view.LoadingIndicatorView
import co.solsatra.cleanarch.presentation.view.NoContentView
import co.solsatra.endpoint.objects.User
import co.solsatra.utils.LazyLoadingLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.withCreationCallback
import databinding.MatchingVisitorsBinding
import kotlinx.coroutines.launch
import k2.LoadState
import userlist.UserLikesAdapter
import viewmodels.MatchingVisitorsViewModelFactory

@AndroidEntryPoint(BaseMatchingFragment::class)
class MatchingVisitorsFragment : Hilt_MatchingVisitorsFragment() {
    private var _binding: MatchingVisitorsBinding? = null
    /**
     * The non-null assertion throws if this is read before onCreateView or after onDestroyView, so
     * only code tied to the view lifecycle should use it.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: UserLikesAdapter

    /**
     * When arguments are missing, the factory receives 0L as the matching id.
     */
    private val viewModel: MatchingVisitorsViewModel by viewModels(
        extrasProducer = {
            defaultViewModelCreationExtras.withCreationCallback<MatchingVisitorsViewModelFactory> { factory ->
                factory.create(arguments?.getLong("matchingId") ?: 0L)
            }
        }
    )
    private val trigger: Trigger
        get() = Trigger.MATCHING_VISITORS

    companion object {
        private val TAG: String = MatchingVisitorsFragment::class.java.simpleName

        /**
         * The key written here must match the one read by the viewModels extras producer, or the
         * view model gets 0L.
         */
        fun newInstance(matchingId: Long): MatchingVisitorsFragment {
            return MatchingVisitorsFragment().apply {
                arguments = Bundle().apply { putLong("matchingId", matchingId) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MatchingVisitorsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = UserLikesAdapter(
            UserLikesAdapter.HeaderStyle.NONE,
            getString(R.string.matching_user_visitors_premium_info_text),
            object : UserLikesAdapter.ItemActionListener {
                override fun onUserClick(user: User, position: Int) {
                    // A blurred user is not opened; the click sends the trigger with a fixed
                    // source instead of navigating to the user detail.
                    if (user.isBlurred) {
                        viewModel.sendTrigger(
                            trigger = trigger,
                            source = "co.solsatra.v2.premium_6m"
                        )
                    } else {
                        findNavController().navigate(
                            InviteDirections.actionUserDetail(
                                user.id,
                                trigger
                            )
                        )
                    }
                }

                override fun onUserLongClick(user: User, position: Int) {
                    // not supported
                }

                // A banner click sends the trigger with no source, so navigate later skips
                // setSource.
                override fun onBannerClick() {
                    viewModel.sendTrigger(
                        trigger = trigger
                    )
                }
            },
            ViewKey.DEFAULT
        )

        with(binding.recyclerView) {
            adapter = this@MatchingVisitorsFragment.adapter
            // The layout manager decides when to call loadMore, using the threshold returned by
            // getThreshold.
            layoutManager = object : LazyLoadingLayoutManager(
                requireContext(), 2, 1, false
            ) {
                override fun loadMore() {
                    viewModel.loadVisitors()
                }

                override fun getThreshold(): Int {
                    return 25
                }
            }
        }

        with(binding.noContentView) {
            setTitle(R.string.matching_no_matching_visitor_title)
            setText(R.string.matching_no_matching_visitor_subtitle)
            setDrawable(R.drawable.eye)
        }

        // Both overlays pass touches through to their parent.
        binding.errorView.setPassTouchEventsToParent(true)
        binding.loadingIndicatorView.setPassTouchEventsToParent(true)
        binding.loadingIndicatorView.setGravity(LoadingIndicatorView.Gravity.TOP)
        binding.errorView.setGravity(ErrorView.Gravity.TOP)
        binding.noContentView.setGravity(NoContentView.Gravity.TOP)

        // The scope belongs to the view lifecycle, and repeatOnLifecycle cancels both collectors
        // below STARTED and relaunches them on return, so render never runs after onDestroyView
        // clears the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.uiStateFlow.collect(::render) }
                launch { viewModel.visitorsFlow.collect(::navigate) }
            }
        }
    }

    private fun navigate(event: Action) {
        when (event) {
            is Action.SourcedTrigger -> findNavController().navigate(
                InviteDirections.actionPremiumPurchase(event.trigger).apply {
                    // The source is set only when the action carries one.
                    event.source?.let { setSource(it) }
                }
            )

            is Action.PromotionTrigger -> findNavController().navigate(
                InviteDirections.actionPremiumPromotion(event.trigger)
            )
        }
    }

    private fun render(state: UiState) {
        // The full-view error appears only when there are no users; with users [a, b] and an
        // error, the error view gets null and only the adapter shows the error.
        binding.errorView.setError(state.error.takeIf { state.users.isNullOrEmpty() })
        adapter.setError(state.error)

        // The full-view indicator covers Loading and Refreshing, while LoadingMore is shown
        // through the adapter instead.
        binding.loadingIndicatorView.setLoading(
            state.isLoading == LoadState.Loading || state.isLoading == LoadState.Refreshing
        )
        adapter.setLoadingMore(state.isLoading == LoadState.LoadingMore)
        // These adapter updates are queued on the RecyclerView and run after render returns,
        // unlike the view updates above. A null user list is submitted as an empty list.
        binding.recyclerView.post {
            adapter.submitUsers(state.users ?: emptyList(), null)
            adapter.setShowPremiumBanner(state.showPremiumBanner)
            adapter.setShowOnlineIndicator(state.showOnlineIndicator)
            adapter.setShowUserNames(state.showUserNames)
        }
        // Shown only for a loaded, empty list
        binding.noContentView.isGone = state.users?.isEmpty() != true
    }
}
