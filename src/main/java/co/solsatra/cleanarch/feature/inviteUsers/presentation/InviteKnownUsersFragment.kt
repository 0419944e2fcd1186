/*
 * Shows the known-users tab of the invite flow as a two-column grid, driven by an
 * InviteUsersViewModel kept in the navigation back-stack entry for the invite graph. onViewCreated
 * wires pull-to-refresh, item clicks, paging and impression tracking to view-model calls. It then
 * collects the state flow into renderState and the event flow into handleEvent while the view is
 * at least STARTED. The binding and impression tracker exist only between onCreateView and
 * onDestroyView, while the success dialog is built once in onCreate.
 */
package co.solsatra.cleanarch.feature.inviteusers.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import p9.ListItemAnimator
import co.solsatra.InviteDirections
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import co.solsatra.utils.LazyLoadingLayoutManager
import databinding.FragmentInviteKnownUsersBinding
import invite.InviteAllSuccessDialogBuilder
import co.solsatra.dialog.ErrorDialog as GenericErrorDialog
import co.solsatra.tracking.ImpressionTracker
import kotlinx.coroutines.launch
import requests.LikesRequest
import network.LoadingState
import co.solsatra.dialog.ErrorDialog as NetworkErrorDialog
import transition.SlideTransition
import userlist.UserLikesAdapter

class InviteKnownUsersFragment : InviteUsersTabFragment() {

    private var _binding: FragmentInviteKnownUsersBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: UserLikesAdapter

    private lateinit var inviteAllSuccessDialog: AlertDialog

    /**
     * Lazy, so the nav controller is looked up only on first use, after the fragment is attached.
     */
    private val navBackStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.navigation_invite_users)
    }

    /**
     * The store, extras and factory all come from the R.id.navigation_invite_users entry, so the
     * view model outlives this fragment's view being destroyed and recreated.
     */
    private val viewModelDelegate = createViewModelLazy(
        InviteUsersViewModel::class,
        storeProducer = { navBackStackEntry.viewModelStore },
        extrasProducer = { navBackStackEntry.defaultViewModelCreationExtras },
        factoryProducer = {
            HiltViewModelFactory(requireActivity(), navBackStackEntry.defaultViewModelProviderFactory)
        }
    )
    private val viewModel by viewModelDelegate

    private var impressionTracker: ImpressionTracker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The positive button leaves the invite screen by navigating up, and the neutral button
        // only dismisses.
        inviteAllSuccessDialog = InviteAllSuccessDialogBuilder(
            requireContext(),
            neutralClick = { _, _ -> },
            positiveClick = { _, _ -> findNavController().navigateUp() }
        ).create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInviteKnownUsersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detach the adapter while the binding is still reachable, before it is cleared below.
        binding.recyclerView.adapter = null

        impressionTracker = null

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewNoContent.apply {
            setTitle(R.string.contacts_no_users_title)
            setText(R.string.contacts_no_users_subtitle)
            setDrawable(R.mipmap.ic_group_task_512)
        }

        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.primary)
            // Refresh restarts from the first page with LikesRequest.Initial.
            setOnRefreshListener { viewModel.loadKnown(LikesRequest.Initial) }
        }

        val itemListener = object : UserLikesAdapter.ItemActionListener {
            override fun onInviteClick(user: User, i: Int) {
                viewModel.inviteUser(user)
            }

            override fun onUserClick(user: User, i: Int) {
                navigateToUserDetail(user, trigger)
            }
        }

        adapter = UserLikesAdapter(UserLikesAdapter.HeaderStyle.INVITE, itemListener, viewKey)
        // PREVENT holds back scroll-position restoration while the list is empty, and renderState
        // switches it to ALLOW after the first submitList.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT

        val gridLayoutManager = object : LazyLoadingLayoutManager(requireContext(), 2) {
            override fun getThreshold(): Int = 25

            override fun loadMore() {
                // No further pages are requested while an error is shown
                val hasError = viewModel.getKnownFlow().value.error != null
                // Paging calls loadKnown with its default request, unlike the refresh path, which
                // passes Initial.
                if (!hasError) viewModel.loadKnown()
            }
        }

        binding.recyclerView.apply {
            adapter = this@InviteKnownUsersFragment.adapter
            layoutManager = gridLayoutManager
            itemAnimator = ListItemAnimator()
        }

        impressionTracker = ImpressionTracker(binding.recyclerView, adapter, gridLayoutManager, viewLifecycleOwner).apply {
            // Impressions are passed to the view model and success is reported at once, without
            // waiting on the tracking call.
            setImpressionLoader { impressions, success, _ -> viewModel.trackImpressions(impressions); success() }
        }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                // Both collectors are cancelled when the view drops below STARTED and relaunched
                // when it returns.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    launch { viewModel.getKnownFlow().collect { renderState(it) } }
                    launch { viewModel.getKnownEvents().collect { handleEvent(it) } }
                }
            }
        }
    }

    private fun renderState(state: InviteUsersViewModel.UiState) {
        with(binding) {
            // The full-screen error shows only when there are no items, and the adapter gets the
            // error in every case.
            viewError.setError(if (state.data.isNullOrEmpty()) state.error else null)

            adapter.showError(state.error)

            // Each LoadingState lights one indicator: Refreshing the swipe spinner, Loading the
            // central indicator, and LoadingMore the adapter.
            swipeRefreshLayout.isRefreshing = state.isLoading == LoadingState.Refreshing
            viewLoadingIndicator.setLoading(state.isLoading == LoadingState.Loading)
            adapter.showLoadingMore(state.isLoading == LoadingState.LoadingMore)

            // The list is submitted on the RecyclerView's message queue, and ALLOW is set only
            // after items exist, so any saved position can be restored against them.
            recyclerView.post {
                adapter.submitList(state.data ?: emptyList(), null)
                adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
            }

            // The empty view shows only once a list has arrived and it is empty
            viewNoContent.visibility = when {
                state.data?.isEmpty() == true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    private fun handleEvent(event: InviteUsersViewModel.UiEvent) {
        when (event) {
            is InviteUsersViewModel.UiEvent.ActionResultEvent -> {
                // A result may carry both data and an error, and each shows its own dialog
                // independently.
                event.result.data?.let { inviteAllSuccessDialog.show() }
                event.result.error?.let { GenericErrorDialog(requireContext()).show() }
            }
            is InviteUsersViewModel.UiEvent.UserActionResultEvent -> {
                // Code 450 shows the parent's already-invited snackbar with the user's name, or an
                // empty string when data is null. Other endpoint codes and other error types open
                // the network dialog, and a null error shows nothing here.
                when (val error = event.result.error) {
                    is EndpointError -> if (error.code == ALREADY_INVITED) {
                        // If the parent is not an InviteUsersFragment, the snackbar is skipped.
                        val parent = parentFragment as? InviteUsersFragment
                        parent?.showAlreadyInvitedSnackbar(event.result.data?.name.orEmpty())
                    } else {
                        NetworkErrorDialog(requireContext()).show()
                    }
                    else -> error?.let { NetworkErrorDialog(requireContext()).show() }
                }

                // The sent snackbar appears only when data is present and there is no error of any
                // kind.
                event.result.data?.takeIf { event.result.error == null }?.let {
                    val parent = parentFragment as? InviteUsersFragment
                    parent?.showInviteSentSnackbar(it.name)
                }
            }
            InviteUsersViewModel.UiEvent.ScrollToTopEvent -> {
                binding.recyclerView.scrollToPosition(0)
            }
        }
    }

    private fun navigateToUserDetail(user: User, trigger: Trigger) {
        // The transitions are set on the parent fragment before navigating, so they apply when
        // leaving for user detail and coming back.
        parentFragment?.exitTransition = SlideTransition(0, true)
        parentFragment?.reenterTransition = SlideTransition(0, false)
        findNavController().navigate(InviteDirections.actionUserDetail(user.id, trigger))
    }

    companion object {
        private val TAG = InviteKnownUsersFragment::class.java.simpleName
        private val trigger = Trigger.INVITE_KNOWN_USERS
        private val viewKey = ViewKey.INVITE_USERS
        /**
         * The endpoint error code that handleEvent treats as an already-invited user rather than a
         * failure.
         */
        private const val ALREADY_INVITED = 450
    }
}
