/*
 * Drives a screen where the user searches their liked users, sees the matches in a list, and
 * invites one user or all of them. Typing a query and pressing the editor action calls the view
 * model's loadUsers. The view model's uiState flow feeds renderState, which sets the list, the
 * loading, error and empty views, and the invite-all bar. Its eventFlow feeds handleEvent, which
 * turns invite results into snackbars and dialogs. The view binding exists only between
 * onCreateView and onDestroyView, and showKeyboardOnce is kept in the saved state so the keyboard
 * opens automatically only once.
 */
package co.solsatra.cleanarch.feature.inviteusers.presentation

import android.content.DialogInterface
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
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView

import co.solsatra.InviteDirections
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.cleanarch.feature.inviteusers.presentation.SearchInviteFavoriteUsersViewModel.SearchEvent
import co.solsatra.cleanarch.feature.inviteusers.presentation.SearchInviteFavoriteUsersViewModel.SearchUiState
import co.solsatra.endpoint.objects.User
import co.solsatra.utils.LazyLoadingLayoutManager

import com.google.android.material.snackbar.Snackbar

import userlist.UserLikesAdapter
import network.LoadingState
import requests.LikesRequest
import invite.SearchInviteFavoriteUsersFragmentArgs
import invite.InviteAllSuccessDialogBuilder as TwoButtonDialogBuilder
import co.solsatra.dialog.ErrorDialog as GenericErrorDialog
import co.solsatra.tracking.ImpressionTracker
import p9.ListItemAnimator
import util.KeyboardHelper
import util.StringFormatter
import databinding.SearchInviteFavoriteUsersBinding
import co.solsatra.dialog.ErrorDialog as NetworkErrorDialog
import dagger.hilt.android.AndroidEntryPoint
import transition.SlideTransition

import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseSearchFragment::class)
class SearchInviteFavoriteUsersFragment : Hilt_SearchInviteFavoriteUsersFragment() {
    companion object {
        private val screenKey = ViewKey.INVITE_USERS
        private val searchTrigger = Trigger.SEARCH_INVITE_FAVORITE_USERS
        private val TAG = SearchInviteFavoriteUsersFragment::class.java.simpleName
        /**
         * Compared against error.code of an invite result, and picks the "already invited"
         * snackbar over the generic error dialog.
         */
        private const val ALREADY_INVITED = 450
    }

    // region fields

    private lateinit var adapter: UserLikesAdapter

    // Set in onCreateView and cleared in onDestroyView to avoid leaking the view
    private var _binding: SearchInviteFavoriteUsersBinding? = null
    private val navArgs: SearchInviteFavoriteUsersFragmentArgs by navArgs()
    private val viewModel: SearchInviteFavoriteUsersViewModel by viewModels()
    /**
     * Starts true, and onViewCreated sets it to false after showing the keyboard. It is written to
     * the bundle under "show_keyboard_once" and read back in onCreate, so a recreated fragment
     * does not open the keyboard again.
     */
    private var showKeyboardOnce = true

    /**
     * Built once in onCreate. Events are collected only from onViewCreated, which runs after
     * onCreate, so handleEvent never sees this field uninitialised.
     */
    private lateinit var inviteAllSuccessDialog: AlertDialog
    private var impressionTracker: ImpressionTracker? = null

    /**
     * Throws IllegalStateException if read outside the onCreateView to onDestroyView window, for
     * example from a callback that arrives late.
     */
    private val binding
        get() = checkNotNull(_binding)

    // endregion fields

    // region class methods

    private fun handleEvent(event: SearchEvent) {
        // Each completed event is shown once as a message or dialog. It is not part of the UI
        // state, so it is not replayed by renderState.
        when (event) {
            is SearchEvent.InviteUserCompleted -> {
                // An already-invited result carries the user beside its error, for the message that
                // names them; the success message shows only without an error.
                event.result.error?.let { error ->
                    when (error.code) {
                        ALREADY_INVITED -> {
                            showAlreadyInvitedSnackbar(event.result.data?.name.orEmpty())
                        }
                        else -> {
                            NetworkErrorDialog(requireContext()).show()
                        }
                    }
                }

                // takeIf keeps the success snackbar from appearing next to an error, for example
                // when the code is ALREADY_INVITED and data is also present.
                event.result.data?.takeIf { event.result.error == null }?.let { user ->
                    showInvitedSnackbar(user.name)
                }
            }
            is SearchEvent.InviteAllCompleted -> {
                // Data and error are checked separately, so a result carrying both shows the
                // success dialog and then the error dialog.
                event.result.data?.let {
                    inviteAllSuccessDialog.show()
                }

                event.result.error?.let {
                    GenericErrorDialog(requireContext()).show()
                }
            }
        }
    }

    private fun navigateToUserDetail(user: User, trigger: Trigger) {
        // Set just before navigating so that leaving this screen and coming back to it both
        // animate.
        exitTransition = SlideTransition(0, true)
        reenterTransition = SlideTransition(0, false)

        val action = InviteDirections.actionUserDetail(user.id, trigger)
        findNavController().navigate(action)
    }

    /**
     * Worked cases: data null shows the search description and hides the no-result view and
     * invite-all bar. An empty list shows only the no-result view. A list of three users hides
     * both and shows the invite-all bar.
     */
    private fun renderState(state: SearchUiState) {
        // error
        binding.errorView.setError(
            if (state.data.isNullOrEmpty()) {
                // The full-screen error shows only when there is nothing to list. The adapter
                // always receives the error, so with items present it is reported inside the list
                // instead.
                state.error
            } else {
                null
            }
        )
        adapter.showError(state.error)
        // progress
        binding.viewLoadingIndicator.setLoading(state.isLoading == LoadingState.Loading || state.isLoading == LoadingState.Refreshing)
        adapter.showLoadingMore(state.isLoading == LoadingState.LoadingMore)
        // data
        binding.recyclerView.post {
            // Posted so the list is submitted on a later pass of the RecyclerView's message queue.
            // The policy moves from PREVENT, set in onViewCreated, to ALLOW only after data is
            // submitted, so a saved scroll position is restored against real items rather than an
            // empty list.
            adapter.submitList(state.data.orEmpty(), null)
            adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
        }
        binding.viewNoSearchResult.isVisible = state.data?.isEmpty() == true
        binding.viewSearchDescription.isVisible = state.data == null
        // invite all layout
        binding.inviteAllLayout.root.isVisible =
            state.data?.isNotEmpty() == true
        // progress indicator
        binding.progressIndicator.isVisible = state.isInvitingAllUsers
        // Disabling the button while the invite-all request runs stops repeated taps from starting
        // it again.
        binding.inviteAllLayout.inviteAllButton.isEnabled = !state.isInvitingAllUsers
    }

    private fun showAlreadyInvitedSnackbar(userName: String) {
        val message = StringFormatter.format(
            getString(R.string.matching_invite_user_is_already_invited),
            userName
        )
        // Anchored to the invite-all button so the snackbar appears above it instead of covering
        // it.
        Snackbar.make(binding.recyclerView, message, Snackbar.LENGTH_SHORT)
            .setAnchorView(binding.inviteAllLayout.inviteAllButton)
            .show()
    }

    private fun showInvitedSnackbar(userName: String) {
        val message = StringFormatter.format(
            getString(R.string.matchinginvite_invite_user_snackbar_title),
            userName
        )
        // Anchored the same way as the already-invited snackbar.
        Snackbar.make(binding.recyclerView, message, Snackbar.LENGTH_SHORT)
            .setAnchorView(binding.inviteAllLayout.inviteAllButton)
            .show()
    }

    // endregion class methods

    // region overridden methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = SlideTransition(1, true)
        returnTransition = SlideTransition(1, false)

        // The user id from the navigation arguments is given to the view model only on first
        // creation. On recreation it is not reassigned from the arguments.
        if (savedInstanceState == null) {
            viewModel.userId = navArgs.userId
        }

        savedInstanceState?.let {
            showKeyboardOnce = it.getBoolean("show_keyboard_once")
        }

        // The first button only dismisses the dialog. The second pops the back stack to
        // navigation_matching_detail, and inclusive false keeps that destination on the stack.
        inviteAllSuccessDialog = TwoButtonDialogBuilder(
            requireContext(),
            DialogInterface.OnClickListener { _, _ ->
                // Do nothing
            },
            DialogInterface.OnClickListener { _, _ ->
                findNavController().popBackStack(
                    R.id.navigation_matching_detail,
                    false
                )
            }
        ).create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = SearchInviteFavoriteUsersBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * super is called first, and the binding is still valid because _binding is cleared last.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Dropped here because it was built against this view's RecyclerView and layout manager.
        impressionTracker = null

        // Destroying the reference of the adapter and the binding to avoid memory leaks
        binding.recyclerView.adapter = null
        // Detaching the adapter before dropping the binding lets the adapter, which outlives the
        // view as a field, release its RecyclerView.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("show_keyboard_once", showKeyboardOnce)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.searchBar) {
            setNavigationOnClickListener {
                this.findNavController().navigateUp()
            }

            // Returning true marks the editor action as consumed. The search always starts a fresh
            // load with LikesRequest.Initial, then hides the keyboard and clears focus.
            setOnEditorActionListener { _, _, _ ->
                viewModel.loadUsers(binding.searchBar.getText(), LikesRequest.Initial)
                KeyboardHelper.hideKeyboard(requireContext(), binding.searchBar)
                this.clearFocus()
                return@setOnEditorActionListener true
            }

            setHint(R.string.userliked_search_placeholder)
        }

        with(binding.viewSearchDescription) {
            setTitle(R.string.matching_invite_liked_users_search_description_title)
            setText(R.string.matching_invite_liked_users_search_description_text)
        }

        with(binding.viewNoSearchResult) {
            setTitle(R.string.userliked_search_no_result_title)
            setText(R.string.userliked_search_no_result_text)
            setDrawable(R.drawable.ic_search_no_result)
        }

        with(binding.inviteAllLayout.inviteAllButton) {
            setText(R.string.matchinginvite_invite_all_favorites)
            setOnClickListener {
                // Passes the current search text with the invite-all request.
                viewModel.search(binding.searchBar.getText())
            }
        }

        adapter = UserLikesAdapter(
            UserLikesAdapter.HeaderStyle.INVITE,
            object : UserLikesAdapter.ItemActionListener {
                // Forwards the companion's trigger so opening a user's detail records that it came
                // from this search.
                val searchTrigger: Trigger
                    get() = SearchInviteFavoriteUsersFragment.searchTrigger

                // We can ignore the pos here
                override fun onInviteClick(userLike: User, pos: Int) {
                    viewModel.inviteUser(userLike)
                }
                override fun onUserClick(userLike: User, pos: Int) {
                    navigateToUserDetail(userLike, searchTrigger)
                }
            },
            screenKey
        )
        // PREVENT holds back scroll restoration until renderState has submitted data and switched
        // the policy to ALLOW.
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT

        // getThreshold returns 25, and loadMore asks the view model to refresh.
        val layoutManager = object : LazyLoadingLayoutManager(requireContext(), 2) {
            override fun getThreshold(): Int = 25
            override fun loadMore() {
                viewModel.refresh()
            }
        }

        with(binding.recyclerView) {
            this.adapter = this@SearchInviteFavoriteUsersFragment.adapter
            this.layoutManager = layoutManager
            this.itemAnimator = ListItemAnimator()
        }
        // The loader forwards each batch of impressions to the view model and reports success
        // straight away, without waiting for a result.
        impressionTracker = ImpressionTracker(
            binding.recyclerView,
            adapter,
            layoutManager,
            viewLifecycleOwner
        ).apply {
            setImpressionLoader { impressions, success, _ ->
                viewModel.trackImpressions(impressions)
                success()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it stops.
            // This keeps renderState from touching the binding after the view is gone.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Separate child coroutines are needed because collect suspends, so one flow would
                // otherwise block the other.
                launch {
                    viewModel.uiState.collect(::renderState)
                }

                launch {
                    viewModel.eventFlow.collect(::handleEvent)
                }
            }
        }

        // Guarded so the keyboard opens only on the first view of this fragment and not again
        // after returning from the user detail screen or after recreation.
        if (showKeyboardOnce) {
            // Automatically show the keyboard so that the user does not have to tap the search field
            binding.searchBar.showKeyboard()
            showKeyboardOnce = false
        }
    }

    // endregion overridden methods
}
