/*
 * A fragment for searching known users and inviting one of them, or every user that matches the
 * current search. Submitting the search bar hides the keyboard and asks the view model to search.
 * While the view is at least STARTED, results come back through the uiState flow and are drawn by
 * renderState. One-off invite results come through the events flow and go to handleEvent, which
 * shows dialogs and snackbars. Row taps either invite the user or open the user's detail screen,
 * and an impression tracker reports visible rows to the view model.
 */
package co.solsatra.cleanarch.feature.inviteusers.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.NavGraphDirections
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.endpoint.objects.User
import co.solsatra.utils.LazyLoadingLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.snackbar.Snackbar
import util.KeyboardHelper
import util.StringFormatter
import requests.LikesRequest
import databinding.SearchInviteKnownUsersBinding
import co.solsatra.dialog.ErrorDialog as GenericErrorDialog
import co.solsatra.tracking.ImpressionTracker
import invite.InviteAllSuccessDialogBuilder
import invite.SearchInviteKnownUsersFragmentArgs
import kotlinx.coroutines.launch
import network.LoadingState
import co.solsatra.dialog.ErrorDialog as NetworkErrorDialog
import p9.ListItemAnimator
import transition.SlideTransition as AxisTransition
import userlist.UserLikesAdapter

@AndroidEntryPoint(InviteUsersBaseFragment::class)
internal class SearchInviteKnownUsersFragment : Hilt_SearchInviteKnownUsersFragment() {

    companion object {

        private val TAG = SearchInviteKnownUsersFragment::class.java.simpleName

        private val viewKey = ViewKey.INVITE_USERS

        /**
         * Passed to navigateToUserDetail on every row tap, so every detail screen opened from here
         * gets the same trigger value.
         */
        private val trigger = Trigger.SEARCH_INVITE_KNOWN_USERS

        /**
         * Compared with the error code of a UsersInvited result; only this code leads to the
         * already-invited snackbar, and every other code opens the error dialog.
         */
        private const val ALREADY_INVITED = 450
    }

    private var _binding: SearchInviteKnownUsersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException through the `!!`.
     */
    private val binding get() = _binding!!

    private val viewModel: SearchInviteKnownUsersViewModel by viewModels()

    private val args: SearchInviteKnownUsersFragmentArgs by navArgs()

    /**
     * Starts true and is set to false after the first keyboard show, then saved to the bundle, so
     * a recreated fragment does not pop the keyboard up again.
     */
    private var showKeyboardOnce: Boolean = true

    /**
     * Exists only while the view does; it is created in onViewCreated and cleared in
     * onDestroyView.
     */
    private var viewLifecycleController: ImpressionTracker? = null

    /**
     * Assigned in onViewCreated, and renderState reads it, so state must not be rendered before
     * the view has been set up.
     */
    private lateinit var adapter: UserLikesAdapter

    /**
     * Built once per fragment instance and shown again for each invite-all result that carries
     * data.
     */
    private lateinit var inviteAllSuccessDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter and return transitions take the same first argument, with the boolean flipped for
        // the return direction.
        enterTransition = AxisTransition(1, true)
        returnTransition = AxisTransition(1, false)

        // The user id from the navigation arguments is handed to the view model only on a fresh
        // creation; restored creations skip this assignment.
        if (savedInstanceState == null) {
            viewModel.currentUserId = args.userId
        }

        // On recreation, the keyboard flag is read back from the bundle written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            showKeyboardOnce = savedInstanceState.getBoolean(OutState.SHOW_KEYBOARD_ONCE)
        }

        inviteAllSuccessDialog = InviteAllSuccessDialogBuilder(
            context = requireContext(),
            neutralClick = { _, _ -> },
            // Returns to the matching detail screen
            positiveClick = { _, _ -> findNavController().popBackStack(R.id.navigation_matching_detail, false) },
        ).create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = SearchInviteKnownUsersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewLifecycleController = null
        // The adapter is detached before the binding is cleared, because clearing the binding
        // first would make this access throw.
        binding.recyclerView.adapter = null
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(OutState.SHOW_KEYBOARD_ONCE, showKeyboardOnce)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchBar.apply {
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }

            setOnEditorActionListener { _, _, _ ->
                KeyboardHelper.hideKeyboard(requireContext(), binding.searchBar)
                // Each submitted search starts over with LikesRequest.Initial, using the search
                // bar's current text.
                viewModel.search(binding.searchBar.getText(), LikesRequest.Initial)
                clearFocus()
                // Returning true marks the editor action as handled.
                true
            }

            setHint(R.string.matchinginvite_search_known_users_placeholder)
        }

        binding.viewSearchDescription.apply {
            setTitle(R.string.matching_invite_known_users_search_description_title)
            setText(R.string.matching_invite_known_users_search_description_text)
        }

        binding.viewNoSearchResult.apply {
            setTitle(R.string.matchinginvite_search_no_results_title)
            setText(R.string.matchinginvite_search_no_results_text)
            setDrawable(R.drawable.ic_search_no_result)
        }

        binding.layoutInviteAll.buttonInviteAll.apply {
            setText(R.string.matchinginvite_invite_all_known_users)
            // The invite-all action sends the current search text. Success or failure comes back
            // as a KnownUsersLoaded event.
            setOnClickListener {
                viewModel.loadKnownUsers(binding.searchBar.getText())
            }
        }

        adapter = UserLikesAdapter(
            UserLikesAdapter.HeaderStyle.INVITE,
            object : UserLikesAdapter.ItemActionListener {
                override fun onInviteClick(user: User, position: Int) {
                    viewModel.inviteUser(user)
                }

                override fun onUserClick(user: User, position: Int) {
                    navigateToUserDetail(user, trigger)
                }
            },
            viewKey,
        )

        // PREVENT stops the RecyclerView from restoring its scroll state into an empty list.
        // renderState switches the policy to ALLOW after the first submitList, so a saved position
        // is applied only once rows exist.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT

        val layoutManager = object : LazyLoadingLayoutManager(
            requireContext(),
            2,
        ) {
            override fun getThreshold(): Int {
                return 25
            }

            // When the layout manager asks for more rows, the request is forwarded to
            // viewModel.refresh; getThreshold above returns 25.
            override fun loadMore() {
                viewModel.refresh()
            }
        }

        binding.recyclerView.apply {
            adapter = this@SearchInviteKnownUsersFragment.adapter
            this.layoutManager = layoutManager
            itemAnimator = ListItemAnimator()
        }

        viewLifecycleController = ImpressionTracker(
            binding.recyclerView,
            adapter,
            layoutManager,
            viewLifecycleOwner,
        ).apply {
            // Impressions are passed to the view model, and success is called right away without
            // waiting for any result.
            setImpressionLoader { impressions, success, _ ->
                viewModel.trackImpressions(impressions)
                success()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors stop when the view drops below STARTED and restart when it comes
            // back, so uiState is drawn again on every return to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { state ->
                        renderState(state)
                    }
                }

                launch {
                    viewModel.events.collect { event ->
                        handleEvent(event)
                    }
                }
            }
        }

        // Placed after setup so the keyboard opens on a search bar whose listeners are already
        // attached.
        if (showKeyboardOnce) {
            binding.searchBar.showKeyboard()
            showKeyboardOnce = false
        }
    }

    /**
     * An invite result can carry an error, data, or both: an already-invited one carries the user
     * beside its error and gets its snackbar, the success snackbar shows only without an error. Any other error opens the network error dialog.
     */
    private fun handleEvent(event: SearchInviteKnownUsersViewModel.UiEvent) {
        when (event) {
            is SearchInviteKnownUsersViewModel.UiEvent.KnownUsersLoaded -> {
                // The data check and the error check are independent, so a result that carries
                // both shows the success dialog and the error dialog.
                if (event.result.data != null) {
                    inviteAllSuccessDialog.show()
                }

                if (event.result.error != null) {
                    GenericErrorDialog(requireContext()).show()
                }
            }

            is SearchInviteKnownUsersViewModel.UiEvent.UsersInvited -> {
                event.result.error?.let { error ->
                    when (error.code) {
                        // If the result has no user, the snackbar gets an empty name through
                        // orEmpty.
                        ALREADY_INVITED -> showAlreadyInvitedSnackbar((event.result.data as User?)?.name.orEmpty())

                        else -> NetworkErrorDialog(requireContext()).show()
                    }
                }

                (event.result.data as User?)?.takeIf { event.result.error == null }?.let { invitedUser ->
                    showInvitedSnackbar(invitedUser.name)
                }
            }
        }
    }

    private fun navigateToUserDetail(user: User, trigger: Trigger) {
        // Set just before navigating, so these transitions apply only when leaving for the detail
        // screen and coming back from it.
        exitTransition = AxisTransition(0, true)
        reenterTransition = AxisTransition(0, false)

        val action = NavGraphDirections.actionUserDetail(
            user.id,
            trigger,
        )
        findNavController().navigate(action)
    }

    private fun renderState(state: SearchInviteKnownUsersViewModel.UiState) {
        // The full-screen error appears only when the list is null or empty. For example, data [a,
        // b] with error E gives the error view null, while the adapter below still receives E.
        binding.errorView.setError(if (state.data.isNullOrEmpty()) state.error else null)
        adapter.showError(state.error)

        // Loading and Refreshing use the full-screen indicator, while LoadingMore only shows the
        // adapter's footer.
        binding.viewLoadingIndicator.setLoading(
            state.isLoading == LoadingState.Loading || state.isLoading == LoadingState.Refreshing,
        )

        adapter.showLoadingMore(state.isLoading == LoadingState.LoadingMore)

        // The list is submitted through post, so it runs after the RecyclerView's queued work, and
        // the restoration policy switches to ALLOW only after that submit.
        binding.recyclerView.post {
            adapter.submitList(state.data.orEmpty(), null)
            adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
        }

        // Three cases, one view each: null data shows the search description, an empty list shows
        // no-results, and a non-empty list shows the invite-all bar.
        binding.viewNoSearchResult.isVisible = state.data?.isEmpty() == true
        binding.viewSearchDescription.isVisible = state.data == null
        binding.layoutInviteAll.root.isVisible = state.data?.isNotEmpty() == true

        // While invite-all is in progress, the progress indicator shows and the button is
        // disabled, so it cannot be sent twice.
        binding.progressIndicator.isVisible = state.isInvitingAllUsers
        binding.layoutInviteAll.buttonInviteAll.isEnabled = state.isInvitingAllUsers.not()
    }

    private fun showAlreadyInvitedSnackbar(userName: String) {
        val text = StringFormatter.format(getString(R.string.matching_invite_user_is_already_invited), userName)
        val snackbar = Snackbar.make(binding.recyclerView, text, Snackbar.LENGTH_SHORT)
        // The snackbar is anchored to the invite-all button so it appears above it instead of
        // covering it.
        snackbar.setAnchorView(binding.layoutInviteAll.buttonInviteAll).show()
    }

    private fun showInvitedSnackbar(userName: String) {
        val text = StringFormatter.format(getString(R.string.matchinginvite_invite_user_snackbar_title), userName)
        val snackbar = Snackbar.make(binding.recyclerView, text, Snackbar.LENGTH_SHORT)
        snackbar.setAnchorView(binding.layoutInviteAll.buttonInviteAll).show()
    }

    private object OutState {

        /**
         * The bundle key used both when saving showKeyboardOnce and when reading it back in
         * onCreate.
         */
        const val SHOW_KEYBOARD_ONCE = "show_keyboard_once"
    }
}
