/*
 * Shows the blocked-users list, which is paged and comes from the listing of an activity-scoped
 * BlockedUsersViewModel, and lets the user unblock people after a confirmation dialog. onCreate
 * starts or resumes loading before any view exists. onViewCreated then wires the adapter, a
 * lazy-loading layout manager and swipe-to-refresh into a PagingScrollHelper. observeViewModels
 * sends each listing event to that helper, and sends app config changes to the adapter's
 * online-status flag.
 */
package co.solsatra.fragments.main.myprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import viewmodels.BlockedUsersViewModel
import co.solsatra.R
import co.solsatra.endpoint.objects.User
import co.solsatra.utils.LazyLoadingLayoutManager
import premium.PremiumPlacement
import adapters.UserListAdapter
import databinding.FragmentBlockedUsersBinding
import dialogs.UnblockConfirmDialog
import transitions.SlideTransition
import directions.UserDetailDirections
import session.SessionHelper
import paging.MatchingsSource
import paging.MatchingsState
import paging.PagingScrollHelper

/**
 * Lists the users blocked by the current user and lets them be unblocked.
 */
class BlockedUsersFragment : Fragment() {

    companion object {
        private val TAG = BlockedUsersFragment::class.java.simpleName
        private val listType = MatchingsSource.BLOCKED_USERS
    }

    private lateinit var binding: FragmentBlockedUsersBinding
    private lateinit var recyclerViewAdapter: UserListAdapter
    private lateinit var listEventMediator: PagingScrollHelper

    /**
     * Scoped to the activity, so the listing and its loaded items outlive this fragment's
     * recreation.
     */
    private val viewModel: BlockedUsersViewModel by activityViewModels()

    private val adapterListener = object : UserListAdapter.Listener {
        override fun onUserClick(user: User, position: Int) {
            findNavController().navigate(UserDetailDirections.actionUserDetail(user.id, trigger.value))
        }

        override fun onUnblockClick(user: User, position: Int) {
            // The unblock call runs only when the dialog's confirm callback fires, and its empty
            // callbacks mean the fragment does nothing itself on success or failure.
            UnblockConfirmDialog(requireContext(), user) { _, _ ->
                viewModel.unblockUser(user, {}, {})
            }.build().show()
        }

        override val trigger = PremiumPlacement.MY_PROFILE_BLOCKED_USERS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = SlideTransition(0, true)
        returnTransition = SlideTransition(0, false)
        // A fresh start reloads from scratch. On recreation the kept listing is reused and asks
        // for a page only when it is empty and has more: 0 items with hasMore true calls loadMore,
        // while 25 items calls nothing.
        if (savedInstanceState == null) {
            viewModel.listing().refresh()
        } else if (viewModel.listing().itemCount() == 0 && viewModel.listing().hasMore()) {
            viewModel.listing().loadMore()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        this.binding = FragmentBlockedUsersBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)
        binding.swipeRefresh.setOnRefreshListener { viewModel.listing().refresh() }
        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
        binding.emptyState.visibility = View.GONE
        recyclerViewAdapter = UserListAdapter(requireContext(), UserListAdapter.Mode.REMOVE, adapterListener, listType)
        recyclerViewAdapter.setHasPlaceholder(false)
        binding.recyclerView.adapter = recyclerViewAdapter
        // Scrolling near the end asks the listing for its next page, and the manager is told that
        // pages hold 25 items.
        val lazyLoadingLayoutManager = object : LazyLoadingLayoutManager(requireContext(), 2) {
            override fun onLoadMore() {
                viewModel.listing().loadMore()
            }
            override fun getPageSize(): Int = 25
        }
        binding.recyclerView.layoutManager = lazyLoadingLayoutManager
        // Load the app config when it is missing and not ready yet
        if (SessionHelper.appConfigLiveData().value == null && SessionHelper.configReadyLiveData().value == false) {
            SessionHelper.loadAppConfig(requireContext(), {}, {})
        }
        listEventMediator = object : PagingScrollHelper(binding.recyclerView, binding.swipeRefresh, binding.emptyState, recyclerViewAdapter) {
            // The total is read live from the listing on each call rather than cached.
            override fun getTotalCount(): Int = viewModel.listing().itemCount()
        }
        // Runs last because the observers use listEventMediator and recyclerViewAdapter, which are
        // lateinit and must be assigned first.
        observeViewModels()
    }

    private fun observeViewModels() {
        viewModel.listing().events().observe(viewLifecycleOwner) { listEvent ->
            listEventMediator.handleEvent(listEvent)
            // On an empty event the adapter is also given the listing's items directly, in
            // addition to the helper's handling.
            if (listEvent is MatchingsState.MatchingsEvent.MatchingsEmptyEvent) {
                recyclerViewAdapter.setItems(viewModel.listing().items())
            }
        }

        // Each config change shows or hides online status in the list, following the
        // "online_status" feature flag.
        SessionHelper.appConfigLiveData().observe(viewLifecycleOwner) { config ->
            recyclerViewAdapter.setOnlineStatusVisible(config.isFeatureActive("online_status"))
        }
    }
}
