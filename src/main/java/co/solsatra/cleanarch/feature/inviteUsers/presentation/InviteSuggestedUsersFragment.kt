/*
 * Shows a paged, two-column list of suggested users who can be invited, as one tab of a parent
 * invite screen. A view model shared across the invite navigation graph holds the data: its
 * suggestions state flow drives renderState, and its one-off event flow drives handleEvent. Both
 * are collected only while the view is started. Taps on the list go back to the view model to
 * invite a user, or open user detail. Scrolling near the end asks for the next page, and
 * pull-to-refresh or the dialog's neutral button reloads from the first page. Visible items are
 * passed to the view model as impressions.
 */
package co.solsatra.cleanarch.feature.inviteusers.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.InviteDirections
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.cleanarch.feature.inviteusers.presentation.InviteUsersViewModel.UiEvent
import co.solsatra.endpoint.objects.User
import co.solsatra.utils.LazyLoadingLayoutManager
import userlist.UserLikesAdapter
import network.LoadingState
import co.solsatra.endpoint.objects.EndpointError
import invite.InviteAllSuccessDialogBuilder
import co.solsatra.tracking.ImpressionTracker
import co.solsatra.dialog.ErrorDialog
import co.solsatra.dialog.ErrorDialog as GenericErrorDialog
import p9.ListItemAnimator
import requests.LikesRequest
import databinding.InviteSuggestedUsersBinding
import co.solsatra.dialog.ErrorDialog as NetworkErrorDialog
import transition.SlideTransition
import kotlinx.coroutines.launch

class InviteSuggestedUsersFragment : InviteUsersTabFragment() {

  companion object {

    private val viewKey = ViewKey.INVITE_USERS
    private val trigger = Trigger.INVITE_SUGGESTED_USERS
    /**
     * Both codes are compared against the error's code in handleEvent to pick which dialog or
     * snackbar to show.
     */
    private const val NETWORK_ERROR = 0
    private const val ALREADY_INVITED = 450

    private val TAG: String = InviteSuggestedUsersFragment::class.java.simpleName
  }

  private var binding: InviteSuggestedUsersBinding? = null

  /**
   * Throws if read outside the span from onCreateView to onDestroyView, so it must only be used
   * while the view exists.
   */
  private val requireBinding
    get() = binding!!

  private lateinit var adapter: UserLikesAdapter

  private lateinit var inviteAllSuccessDialog: AlertDialog

  private var impressionTracker: ImpressionTracker? = null

  /**
   * Scoped to the invite navigation graph, so this instance is shared with other destinations in
   * that graph rather than owned by this tab.
   */
  private val viewModel: InviteUsersViewModel by hiltNavGraphViewModels(R.id.navigation_invite_users)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Built once per fragment instance. The neutral button reloads the first page and the positive
    // button leaves the invite flow.
    inviteAllSuccessDialog = InviteAllSuccessDialogBuilder(
      requireContext(),
      neutralClick = { _, _ -> viewModel.loadSuggestions(LikesRequest.Initial) },
      positiveClick = { _, _ -> findNavController().navigateUp() }
    ).create()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = InviteSuggestedUsersBinding.inflate(inflater, container, false)
    return requireBinding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    impressionTracker = null
    // Runs before binding is cleared, because requireBinding would throw afterwards; detaching the
    // adapter lets the fragment-held adapter outlive the destroyed RecyclerView.
    requireBinding.recyclerView.adapter = null
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireBinding.swipeRefresh.also {
      it.setColorSchemeResources(R.color.primary)
      it.setOnRefreshListener {
        viewModel.loadSuggestions(LikesRequest.Initial)
      }
    }

    requireBinding.viewNoContent.also {
      it.setTitle(R.string.matchinginvite_no_suggestions_title)
      it.setText(R.string.matchinginvite_no_suggestions_text)
      it.setDrawable(R.drawable.account_multiple)
    }

    adapter = UserLikesAdapter(UserLikesAdapter.HeaderStyle.INVITE, object : UserLikesAdapter.ItemActionListener {

      override fun onInviteClick(user: User, position: Int) {
        viewModel.inviteUser(user)
      }

      override fun onUserClick(user: User, position: Int) {
        navigateToUserDetail(user, trigger)
      }

    }, viewKey)

    // Holds back scroll-state restoration until renderState has submitted the first list and
    // switched this to ALLOW, so a restored position is applied to real items rather than to an
    // empty list.
    adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT

    val layoutManager = object : LazyLoadingLayoutManager(requireContext(), 2) {
      override fun getThreshold() = 25

      override fun loadMore() {
        // Skips paging while the current state carries an error; otherwise every scroll near the
        // end would fire the failing request again.
        if (viewModel.getSuggestionsFlow().value.error == null) {
          viewModel.loadSuggestions() // load next page
        }
      }
    }

    requireBinding.recyclerView.also {
      it.adapter = adapter
      it.layoutManager = layoutManager
      it.itemAnimator = ListItemAnimator()
    }

    // ------------------------------------------------------------------------------------------
    // Impression tracking
    // ------------------------------------------------------------------------------------------

    ImpressionTracker(
      requireBinding.recyclerView,
      adapter,
      layoutManager,
      viewLifecycleOwner
    ).also {
      // Forwards the batch to the view model and reports success right away, without waiting for
      // that call to finish.
      it.setImpressionLoader { impressions, success, _ -> viewModel.trackImpressions(impressions); success() }
      impressionTracker = it
    }

    // ------------------------------------------------------------------------------------------
    // UI State
    // ------------------------------------------------------------------------------------------

    viewLifecycleOwner.lifecycleScope.launch {
      // Collection is cancelled when the view stops and restarted when it starts again. Each flow
      // gets its own child coroutine because a single collect would suspend forever and block the
      // other.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
          viewModel.getSuggestionsFlow()
            .collect { state ->
              renderState(state)
            }
        }
        launch {
          viewModel.getSuggestionsEvents()
            .collect { event ->
              handleEvent(event)
            }
        }
      }
    }
  }

  private fun handleEvent(event: UiEvent) {
    when (event) {
      is UiEvent.ActionResultEvent -> {
        // A result can carry both data and an error, in which case the success dialog and an error
        // dialog are both shown.
        if (event.result.data != null) {
          // Display success dialog for invite all
          inviteAllSuccessDialog.show()
        }

        event.result.error?.let { exception ->
          if (exception.code == NETWORK_ERROR) ErrorDialog(requireContext()).show()
          else GenericErrorDialog(requireContext()).show()
        }
      }
      is UiEvent.UserActionResultEvent -> {
        // When the code matches ALREADY_INVITED, the snackbar uses the user's name, or an empty
        // string if the result has no data.
        event.result.error?.let { exception ->
          if (exception.code == ALREADY_INVITED) {
            (parentFragment as? InviteUsersFragment)?.showAlreadyInvitedSnackbar(event.result.data?.name.orEmpty())
          } else NetworkErrorDialog(requireContext()).show()
        }

        // Reports success only when there is user data and no error, so a result carrying both
        // goes through the error branch alone.
        event.result.data?.takeIf { event.result.error == null }?.let { user ->
          (parentFragment as? InviteUsersFragment)?.showInviteSentSnackbar(user.name)
        }
      }
      UiEvent.ScrollToTopEvent -> requireBinding.recyclerView.scrollToPosition(0)

      else -> {}
    }
  }

  // ------------------------------------------------------------------------------------------
  // UI functions
  // ------------------------------------------------------------------------------------------

  private fun navigateToUserDetail(user: User, trigger: Trigger) {
    // Set on the parent because the parent fragment is the screen that slides out, and it must
    // happen before navigate for these transitions to apply.
    parentFragment?.exitTransition = SlideTransition(0, true)
    parentFragment?.reenterTransition = SlideTransition(0, false)

    val action = InviteDirections.actionUserDetail(user.id, trigger)
    findNavController().navigate(action)
  }

  /**
   * Set the UI state of this screen
   *
   * @param state the current UI state
   */
  private fun renderState(state: InviteUsersViewModel.UiState) = with(requireBinding) {

    // Error Message
    errorView.setError(if (state.data.isNullOrEmpty()) state.error else null)

    // The adapter always gets the error, while errorView above shows it only when there is no
    // data. This lets a failed next-page load appear inline below the items already shown.
    adapter.showError(state.error)

    // Show refresh indicator
    swipeRefresh.isRefreshing = state.isLoading == LoadingState.Refreshing

    adapter.showLoadingMore(state.isLoading == LoadingState.LoadingMore)

    // Loading Indicator
    viewLoadingIndicator.setLoading(state.isLoading == LoadingState.Loading)

    // Items
    recyclerView.post {
      // Posted to the RecyclerView's queue so the list is submitted after the current layout pass,
      // and a null list is submitted as empty.
      adapter.submitList(state.data ?: emptyList(), null)
      adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
    }

    // No Content
    viewNoContent.isVisible = state.data?.isEmpty() == true && state.isLoading == null
  }
}
