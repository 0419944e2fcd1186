/*
 * Shows a two-column, paged list of users who joined a matching, with the data coming from
 * JoinedUsersViewModel. onCreate works out the matching id and may start the first fetch.
 * onViewCreated wires the toolbar, swipe-to-refresh, the adapter and a lazy-loading layout manager
 * that asks for more pages, then collects the view model's state. renderState turns each UiState
 * into the error view, the loading indicators and the adapter contents. The binding is only valid
 * between onCreateView and onDestroyView.
 */
package co.solsatra.cleanarch.feature.matching.joinedUsers.presentation

import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import args.JoinedUsersFragmentArgs
import co.solsatra.InviteDirections
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.endpoint.objects.User
import co.solsatra.utils.LazyLoadingLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentJoinedUsersBinding
import fetch.FetchType
import kotlinx.coroutines.launch
import k2.LoadState
import p9.ListItemAnimator
import userlist.UserLikesAdapter
import transition.SlideTransition

@AndroidEntryPoint(Fragment::class)
class JoinedUsersFragment : Hilt_JoinedUsersFragment() {
    private var _binding: FragmentJoinedUsersBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so it must not be read from
     * callbacks that outlive the view.
     */
    private val binding get() = _binding!!

    lateinit var adapter: UserLikesAdapter

    /**
     * Stays 0 when neither the navigation argument nor saved state gives an id, and 0 is still
     * passed to the fetches.
     */
    private var matchingId: Long = 0
    private val viewModel: JoinedUsersViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = SlideTransition(0, true)
        returnTransition = SlideTransition(0, false)

        val args by navArgs<JoinedUsersFragmentArgs>()

        // The navigation argument wins; the saved id is only used when no argument was passed
        matchingId = when {
            args.matchingId != 0L -> args.matchingId
            savedInstanceState != null -> savedInstanceState.getLong(KEY_MATCHING_ID)
            else -> 0L
        }

        if (savedInstanceState == null || savedInstanceState.getInt(KEY_PROCESS_ID) != Process.myPid()) {
            // Fetches on first creation and after the process was recreated; within the same
            // process the ViewModel keeps its state, so fetching again would duplicate the load.
            viewModel.fetchJoinedUsers(matchingId, FetchType.Initial)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentJoinedUsersBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putLong(KEY_MATCHING_ID, matchingId)
        // Saving the pid lets onCreate tell a restore in the same process (pid matches, so no
        // fetch) from a restore after the process was killed (pid differs, so fetch again).
        outState.putInt(KEY_PROCESS_ID, Process.myPid())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener { onBackClicked(it) }
        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.primary)
            setOnRefreshListener { reloadUsers() }
        }

        adapter = UserLikesAdapter(
            UserLikesAdapter.HeaderStyle.NONE,
            userListener,
            VIEW_KEY
        ).apply {
            // PREVENT holds back scroll-position restoration until applyStateItems switches to
            // ALLOW after a list has been submitted. This keeps a restored position from being
            // applied to an empty adapter.
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT
        }

        // Two columns with pages of 25. loadNextPage passes no FetchType, so the view model's
        // default fetch type applies.
        val layoutManager = object : LazyLoadingLayoutManager(requireContext(), 2) {
            override val pageSize: Int get() = 25
            override fun loadNextPage() {
                viewModel.fetchJoinedUsers(matchingId)
            }
        }

        binding.recyclerView.apply {
            adapter = this@JoinedUsersFragment.adapter
            setLayoutManager(layoutManager)
            itemAnimator = ListItemAnimator()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and starts again when it returns,
            // so the UI is not updated while in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(::renderState)
            }
        }
    }

    /**
     * Set when the fragment is built, so it exists before onViewCreated passes it to the adapter.
     * A user tap opens that user's detail screen, tagged with the MATCHING_PARTICIPANTS trigger.
     */
    private var userListener = object : UserLikesAdapter.ItemActionListener {
        override fun onUserClick(user: User, position: Int) {
            val action = InviteDirections.actionUserDetail(user.id, trigger)
            findNavController().navigate(action)
        }

        override fun onInviteClick(user: User, position: Int) {
        }

        val trigger: Trigger
            get() = Trigger.MATCHING_PARTICIPANTS
    }

    fun renderState(state: JoinedUsersViewModel.UiState) {
        // The full-screen error appears only when there are no users. With 10 users and an error,
        // errorView gets null and only the adapter shows the error.
        binding.errorView.setError(
            if (state.users?.isNotEmpty() == true) null else state.error
        )
        adapter.setError(state.error)
        // Each LoadState drives its own indicator: Refreshing shows the swipe spinner, Loading
        // shows the full-screen container and LoadingMore shows the adapter's footer.
        binding.swipeRefreshLayout.isRefreshing = state.isLoading == LoadState.Refreshing
        binding.containerLoading.setVisibility(if (state.isLoading == LoadState.Loading) View.VISIBLE else View.GONE)
        adapter.setLoading(state.isLoading == LoadState.LoadingMore)
        // The list is submitted later through the RecyclerView's message queue, not during this
        // call.
        binding.recyclerView.post {
            applyStateItems(state)
        }
    }

    private fun applyStateItems(state: JoinedUsersViewModel.UiState) {
        // A null user list is shown as an empty list, and no commit callback is passed.
        adapter.submitList(state.users ?: emptyList(), null)
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
    }

    private fun onBackClicked(view: View) {
        // Goes through the back-press dispatcher, so any registered back callbacks run before the
        // default pop.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun reloadUsers() {
        viewModel.fetchJoinedUsers(matchingId, FetchType.Refresh)
    }

    companion object {
        private val TAG: String = JoinedUsersFragment::class.java.simpleName
        private const val KEY_MATCHING_ID: String = "matching_id"
        private const val KEY_PROCESS_ID: String = "process_id"
        /**
         * Passed to the adapter when it is built.
         */
        private val VIEW_KEY: ViewKey = ViewKey.MATCHING_DETAIL
    }
}
