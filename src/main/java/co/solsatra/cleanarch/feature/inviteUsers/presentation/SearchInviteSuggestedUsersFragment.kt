/*
 * Runs a search screen where the user types a query, sees matching users in a paged grid, and
 * invites one user or all results. Pressing the keyboard action starts a fresh load, and scrolling
 * near the end asks the view model to refresh for the next page. While the view is at least
 * STARTED, the fragment feeds the view model's state into render and its one-shot events into
 * handle. Invite outcomes appear as snackbars anchored above the invite-all button, or as error
 * dialogs. A successful invite-all opens a dialog whose positive button pops back to the matching
 * detail destination.
 */
package co.solsatra.cleanarch.feature.inviteusers.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.endpoint.objects.User
import co.solsatra.utils.LazyLoadingLayoutManager
import com.google.android.material.snackbar.Snackbar
import userlist.UserLikesAdapter
import userlist.UserLikesAdapter.HeaderStyle
import network.LoadingState
import requests.LikesRequest
import androidx.core.view.isVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import invite.InviteAllSuccessDialogBuilder
import invite.InviteSuggestedUsersArgs
import co.solsatra.dialog.ErrorDialog as GenericErrorDialog
import co.solsatra.tracking.ImpressionTracker
import p9.ListItemAnimator
import transitions.SlideTransition
import util.KeyboardHelper
import util.StringFormatter
import databinding.SearchInviteSuggestedUsersBinding
import co.solsatra.dialog.ErrorDialog as NetworkErrorDialog
import co.solsatra.InviteDirections

@AndroidEntryPoint(InviteUsersBaseFragment::class)
class SearchInviteSuggestedUsersFragment : Hilt_SearchInviteSuggestedUsersFragment() {

    /**
     * Holds the binding from onCreateView until onDestroyView; the binding getter throws a
     * NullPointerException if it is read outside that window.
     */
    private var _binding: SearchInviteSuggestedUsersBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment through viewModels(), so it survives configuration changes along
     * with the userId assigned in onCreate.
     */
    private val viewModel by viewModels<SearchInviteSuggestedUsersViewModel>()

    private val args by navArgs<InviteSuggestedUsersArgs>()

    /**
     * Created in onViewCreated; render and the list callbacks only run after that point, because
     * they are reached through collectors and listeners set up there.
     */
    private lateinit var adapter: UserLikesAdapter

    /**
     * Cleared in onDestroyView so the tracker, which holds the RecyclerView and layout manager,
     * does not outlive the view.
     */
    private var impressionTracker: ImpressionTracker? = null

    /**
     * Starts true and becomes false once the keyboard has been shown; it is saved and restored so
     * that recreating the screen does not open the keyboard again.
     */
    private var showKeyboardOnce = true

    /**
     * Built once in onCreate, so every successful invite-all event shows this same dialog
     * instance.
     */
    private lateinit var inviteAllSuccessDialog: AlertDialog

    /************************************************************************************************
     * State (onSaveInstanceState)
     ***********************************************************************************************/

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Written after super so the flag sits beside the fragment's own saved state under its
        // private key.
        outState.putBoolean(KEY_SHOW_KEYBOARD_ONCE, showKeyboardOnce)
    }

    /************************************************************************************************
     * Lifecycle (onCreate, onCreateView, onDestroyView, onViewCreated)
     ***********************************************************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Enter and return use the same SlideTransition with the boolean flipped;
        // navigateToUserDetail sets the matching exit and reenter pair.
        enterTransition = SlideTransition(1, true)
        returnTransition = SlideTransition(1, false)

        // The user id from the navigation arguments goes to the view model only on first creation;
        // after recreation the retained view model keeps the value.
        if (savedInstanceState == null) {
            viewModel.userId = args.currentUserId
        }

        // Restores the keyboard flag; getBoolean returns false if the key is absent.
        savedInstanceState?.let {
            showKeyboardOnce = it.getBoolean(KEY_SHOW_KEYBOARD_ONCE)
        }

        // The neutral button's listener does nothing. The positive button pops back to
        // navigation_matching_detail without removing it, so that destination ends up on top.
        inviteAllSuccessDialog = InviteAllSuccessDialogBuilder(
            context = requireContext(),
            neutralClick = { _, _ -> },
            positiveClick = { _, _ ->
                findNavController().popBackStack(R.id.navigation_matching_detail, false)
            }
        )
            .create()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent set to false, because the fragment manager attaches the
        // returned root itself.
        _binding = SearchInviteSuggestedUsersBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The tracker is dropped and the adapter detached while the binding is still set, since
        // both steps read binding; the binding is nulled last.
        impressionTracker = null

        binding.recyclerView.adapter = null

        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.searchBar.apply {
            setNavigationOnClickListener { _ ->
                Navigation.findNavController(this).navigateUp()
            }
            // The keyboard action hides the keyboard, starts a fresh load of the typed text with
            // LikesRequest.Initial and clears focus; returning true consumes the action.
            setOnEditorActionListener { _, _, _ ->
                KeyboardHelper.hideKeyboard(requireContext(), binding.searchBar)
                viewModel.loadUsers(binding.searchBar.getText(), LikesRequest.Initial)

                clearFocus()

                true
            }
            setHint(R.string.matchinginvite_search_placeholder)
        }

        binding.viewSearchDescription.apply {
            setTitle(R.string.matching_invite_suggested_users_search_description_title)
            setText(R.string.matching_invite_suggested_users_search_description_text)
        }

        binding.viewNoSearchResult.apply {
            setTitle(R.string.matchinginvite_search_no_results_title)
            setText(R.string.matchinginvite_search_no_results_text)

            setDrawable(R.drawable.ic_search_no_result)
        }

        binding.inviteAll.inviteAllButton.apply {
            setText(R.string.matchinginvite_invite_all)

            // Sends the current query to viewModel.search; handle receives the outcome as a
            // SuggestionsResult event.
            setOnClickListener {
                viewModel.search(binding.searchBar.getText())
            }
        }

        val listener = object : UserLikesAdapter.ItemActionListener {

            override fun onInviteClick(user: User, position: Int) {
                viewModel.inviteUser(user)
            }

            override fun onUserClick(user: User, position: Int) {
                navigateToUserDetail(user, trigger)
            }

            // Always the screen's constant trigger; onUserClick passes it into the user detail
            // navigation.
            val trigger: Trigger get() = SCREEN_ANALYTICS_TRIGGER
        }

        adapter = UserLikesAdapter(HeaderStyle.INVITE, listener, SCREEN_ANALYTICS_VIEW_KEY)

        // PREVENT holds back restoring the saved scroll position until render has submitted a
        // list, after which render switches the policy to ALLOW.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT

        val layoutManager = object : LazyLoadingLayoutManager(requireContext(), 2) {

            // Fires from the lazy layout manager when scrolling nears the end, and routes to
            // viewModel.refresh with a page size of 25.
            override fun loadNextPage() {
                viewModel.refresh()
            }

            override val pageSize: Int get() = VALUE_PAGE_SIZE
        }

        binding.recyclerView.apply {
            adapter = this@SearchInviteSuggestedUsersFragment.adapter
            this.layoutManager = layoutManager
            itemAnimator = ListItemAnimator()
        }

        impressionTracker = ImpressionTracker(binding.recyclerView, adapter, layoutManager, viewLifecycleOwner).apply {
            // Forwards each impression batch to the view model and reports success right away,
            // without waiting for a result; the third callback argument is ignored.
            setImpressionLoader { impressions, success, _ -> viewModel.trackImpressions(impressions); success() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels both collectors below STARTED and restarts them on return.
            // Each collect sits in its own child launch, because a single collect never returns
            // and would block the other.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uiState.collect { render(it) }
                }
                launch {
                    viewModel.events.collect { handle(it) }
                }
            }
        }

        // Opens the keyboard only on the first view creation; the flag is then cleared and saved.
        if (showKeyboardOnce) {
            binding.searchBar.showKeyboard()

            showKeyboardOnce = false
        }
    }

    /************************************************************************************************
     * Event handler (Main)
     ***********************************************************************************************/

    private fun handle(event: SearchInviteSuggestedUsersViewModel.ViewModelEvent) {
        when (event) {
            is SearchInviteSuggestedUsersViewModel.ViewModelEvent.SuggestionsResult -> {
                // Data and error are checked separately, so a result carrying both would show the
                // success dialog and the error dialog.
                if (event.result.data != null) {
                    inviteAllSuccessDialog.show()
                }

                if (event.result.error != null) {
                    GenericErrorDialog(requireContext()).show()
                }
            }
            is SearchInviteSuggestedUsersViewModel.ViewModelEvent.InviteResult -> {
                event.result.error?.let {
                    // Error code 450 gives the already-invited snackbar and any other code gives
                    // the error dialog; the snackbar falls back to an empty name when data is
                    // null.
                    when (it.code) {
                        ALREADY_INVITED -> {
                            showAlreadyInvitedSnackbar(event.result.data?.name.orEmpty())
                        }
                        else -> {
                            NetworkErrorDialog(requireContext()).show()
                        }
                    }
                }

                // The invited snackbar appears only with data and no error, so a failed invite
                // never also shows the success message.
                event.result.data?.takeIf { event.result.error == null }?.let {
                    showInvitedSnackbar(it.name)
                }
            }
        }
    }

    /************************************************************************************************
     * Presentation logic (navigateToUserDetail, render)
     ***********************************************************************************************/

    private fun navigateToUserDetail(user: User, trigger: Trigger) {
        // Set just before navigating so this screen slides out toward the detail screen and slides
        // back in on return.
        exitTransition = SlideTransition(0, true)
        reenterTransition = SlideTransition(0, false)

        val direction = InviteDirections.actionUserDetail(user.id, trigger)

        findNavController().navigate(direction)
    }

    private fun render(state: SearchInviteSuggestedUsersViewModel.UiState) {
        // The full-screen error shows only when there are no items; the adapter receives the error
        // on every render either way.
        binding.errorView.setError(if (state.data.isNullOrEmpty()) state.error else null)

        adapter.showError(state.error)

        val loadState = state.isLoading

        // The central indicator covers Loading and Refreshing. LoadingMore is shown by the adapter's
        // footer, so only one indicator appears per load.
        binding.viewLoadingIndicator.setLoading(
            loadState == LoadingState.Loading || loadState == LoadingState.Refreshing
        )

        adapter.showLoadingMore(loadState == LoadingState.LoadingMore)

        // Posting defers the submission to the view's message queue. Once the first list is in,
        // ALLOW lets any saved scroll position be applied to real data.
        binding.recyclerView.post {
            adapter.submitList(state.data.orEmpty(), null)
            adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
        }

        // A null list means no search yet and shows the description; an empty list shows
        // no-results; a non-empty list shows the invite-all bar. For example, a search returning
        // zero users leaves only the no-results view visible.
        binding.viewNoSearchResult.visibility = if (state.data?.isEmpty() == true) View.VISIBLE else View.GONE

        binding.viewSearchDescription.visibility = if (state.data == null) View.VISIBLE else View.GONE

        binding.inviteAll.root.visibility = if (state.data?.isNotEmpty() == true) View.VISIBLE else View.GONE

        // While invite-all is in progress, the progress indicator shows and the button is
        // disabled, so a second tap cannot start another request.
        binding.progressIndicator.isVisible = state.isInvitingAllUsers

        binding.inviteAll.inviteAllButton.isEnabled = !state.isInvitingAllUsers
    }

    /************************************************************************************************
     * Presentation logic (View)
     ***********************************************************************************************/

    private fun showAlreadyInvitedSnackbar(userName: String) {
        // StringFormatter inserts userName into the resource text; showInvitedSnackbar does the
        // same with its own message.
        val message = StringFormatter.format(getString(R.string.matching_invite_user_is_already_invited), userName)

        Snackbar.make(binding.recyclerView, message, Snackbar.LENGTH_SHORT)
            .setAnchorView(binding.inviteAll.inviteAllButton)
            .show()
    }

    private fun showInvitedSnackbar(userName: String) {
        val message = StringFormatter.format(getString(R.string.matchinginvite_invite_user_snackbar_title), userName)

        Snackbar.make(binding.recyclerView, message, Snackbar.LENGTH_SHORT)
            .setAnchorView(binding.inviteAll.inviteAllButton)
            .show()
    }

    companion object {
        private val TAG = SearchInviteSuggestedUsersFragment::class.java.simpleName

        private const val KEY_SHOW_KEYBOARD_ONCE = "show_keyboard_once"

        /**
         * Page size handed to the lazy layout manager for next-page loading.
         */
        private const val VALUE_PAGE_SIZE = 25

        /**
         * Error code that handle compares against invite results to choose the already-invited
         * snackbar.
         */
        private const val ALREADY_INVITED = 450

        private val SCREEN_ANALYTICS_VIEW_KEY = ViewKey.INVITE_USERS
        private val SCREEN_ANALYTICS_TRIGGER = Trigger.SEARCH_INVITE_SUGGESTED_USERS
    }
}
