package co.solsatra.cleanarch.feature.matching.my.matchingRequests.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.NavGraphDirections
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.MatchingRequest
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.cleanarch.feature.matching.my.myMatchings.presentation.MyMatchingsFragment
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User
import co.solsatra.utils.LazyLoadingLayoutManager
import k2.LoadState
import kotlinx.coroutines.launch
import p9.ListItemAnimator
import q5.RejectReasonDialog
import x8.PageRequest
import y8.MatchingRequestsBinding
import z8.ErrorDialog
import z8.UserInfoDialog

/**
 * Displays the current user's matching requests as a lazily paged list and re-renders the whole
 * screen from each UiState that the activity-scoped view model emits. Taps on an item's options
 * open MatchingRequestOptionsDialog, and the listener below routes that dialog's choices to
 * navigation or to view-model actions.
 */
class MatchingRequestsFragment : BaseMatchingRequestsFragment() {
    companion object {
        private val TAG = MatchingRequestsFragment::class.java.simpleName
        private val viewKey = ViewKey.MY_MATCHINGS
        private val trigger = Trigger.MATCHINGS_REQUESTS
    }

    private var binding: MatchingRequestsBinding? = null
    /**
     * Throws if called before onCreateView or after onDestroyView, so it may only be used while
     * the view exists.
     */
    private fun getBinding() = binding!!

    private var adapter: MatchingRequestsAdapter? = null

    /**
     * Scoped to the activity, so the view model outlives this fragment's view and is shared with
     * other fragments of the same activity.
     */
    private val viewModel: MatchingRequestsViewModel by activityViewModels()

    /**
     * ErrorDialog and UserInfoDialog are shown only for UserError and UserAccepted. Every event,
     * including the ignored kinds, is then passed to viewModel.onEvent.
     */
    private fun handleEvent(event: MatchingRequestsViewModel.MatchingRequestsEvent) {
        when (event) {
            is MatchingRequestsViewModel.MatchingRequestsEvent.UserError -> {
                ErrorDialog(requireContext(), event.error).build().show()
            }
            is MatchingRequestsViewModel.MatchingRequestsEvent.UserAccepted -> {
                UserInfoDialog(requireContext(), event.user).build().show()
            }
            else -> {}
        }

        viewModel.onEvent(event)
    }

    private fun render(state: MatchingRequestsViewModel.UiState) {
        // An event is handled on every emission whose state still carries it.
        state.event?.let { handleEvent(it) }

        // One LoadState picks at most one indicator: Refreshing drives the swipe spinner, Loading
        // the full-screen indicator, and LoadingMore the adapter's footer. Any other value hides
        // all three.
        val isLoading = state.isLoading
        getBinding().swipeRefresh.isRefreshing =
            isLoading == LoadState.Refreshing
        getBinding().loadingIndicatorView.setLoading(
            isLoading == LoadState.Loading
        )
        adapter?.setLoading(isLoading == LoadState.LoadingMore)
        // The error is shown only when there are no items (null or empty). Once items exist, a
        // later error leaves the list visible.
        getBinding().errorView.setError(if (state.items.isNullOrEmpty()) state.error else null)

        // Items are set in a posted runnable. The adapter is read again inside it, so a runnable
        // that runs after onDestroyView has nulled the adapter does nothing.
        getBinding().recyclerView.post {
            adapter?.let {
                it.setItems(state.items ?: emptyList())
                // The policy switches from PREVENT (set in onViewCreated) to ALLOW only after
                // items exist, so a saved scroll position is restored against real data and not an
                // empty list.
                it.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.ALLOW)
            }
        }

        // Null items mean nothing has loaded yet and keep this view hidden. Only a non-null empty
        // list shows it.
        getBinding().noContentView.visibility =
            if (state.items?.isEmpty() == true) View.VISIBLE
            else View.GONE
    }

    /**
     * Handed to the view model through setUser before the options dialog is shown.
     */
    private val listener = object: MatchingRequestOptionsDialog.MatchingRequestOptionsListener{
        override fun onUserClicked(user: User) {
            val action = NavGraphDirections.actionUserDetail(
                user.id,
                trigger
            )
            findNavController().navigate(action)
        }

        override fun onRejectClicked(request: MatchingRequest) {
            askRejectReason(request)
        }

        override fun onAcceptClicked(request: MatchingRequest) {
            viewModel.acceptRequest(request)
        }

        override fun onCancelClicked(request: MatchingRequest) {
            viewModel.cancelRequest(request)
        }

        override fun onMatchingClicked(matching: Matching) {
            val action = NavGraphDirections.actionMatchingDetail(trigger).setMatchingId(
                matching.id
            )
            this@MatchingRequestsFragment.findNavController().navigate(action)
        }
    }

    // Lets the user enter a reason, then submits the rejection
    private fun askRejectReason(request: MatchingRequest) {
        // The rejection is sent only from the dialog's callback, together with the reason it
        // supplies.
        RejectReasonDialog {
            viewModel.rejectRequest(
                request,
                it
            )
        }
            .show(parentFragmentManager, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MatchingRequestsBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val fabController = (parentFragment as? MyMatchingsFragment)?.fabController
        // Runs before binding is cleared, because getBinding would throw afterwards.
        fabController?.let { getBinding().recyclerView.removeOnScrollListener(it) }
        adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().swipeRefresh.setColorSchemeResources(R.color.primary)
        // A swipe asks for PageRequest.Refresh, while paging requests with null.
        getBinding().swipeRefresh.setOnRefreshListener { viewModel.loadRequests(PageRequest.Refresh) }
        getBinding().noContentView.setTitle(R.string.my_dates_no_invite_requests_title)
        getBinding().noContentView.setText(R.string.my_dates_no_invite_requests_subtitle)
        getBinding().noContentView.setDrawable(R.drawable.email)
        getBinding().noContentView.setBottomNavMargin(true)
        getBinding().errorView.setBottomNavMargin(true)
        getBinding().loadingIndicatorView.setBottomNavMargin(true)

        adapter = MatchingRequestsAdapter(viewKey, object :
            MatchingRequestsAdapter.MatchingRequestsAdapterListener {

            override fun onRequestClicked(request: MatchingRequest, view: View) {
            }

            // The request and listener are stored in the shared view model before the dialog is
            // shown.
            override fun onOptionsClicked(request: MatchingRequest) {
                viewModel.setRequest(request)
                viewModel.setUser(listener)
                MatchingRequestOptionsDialog().show(parentFragmentManager, null)
            }
        }
        ).apply {
            setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT)
        }

        val lazyLayoutManager = object : LazyLoadingLayoutManager(requireContext()) {
            // Page size is 25. The layout manager calls loadNextPage, which asks the view model
            // for the next page.
            override val pageSize get() = 25

            override fun loadNextPage() {
                viewModel.loadRequests(null)
            }
        }

        getBinding().recyclerView.adapter = adapter
        getBinding().recyclerView.layoutManager = lazyLayoutManager
        getBinding().recyclerView.itemAnimator = ListItemAnimator()

        (parentFragment as? MyMatchingsFragment)?.fabController
            ?.let { getBinding().recyclerView.addOnScrollListener(it) }

        // Collection is bound to the view lifecycle and runs only while STARTED. render therefore
        // never runs after onDestroyView, where getBinding would throw.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiStateFlow.collect { render(it) }
            }
        }
    }

}
