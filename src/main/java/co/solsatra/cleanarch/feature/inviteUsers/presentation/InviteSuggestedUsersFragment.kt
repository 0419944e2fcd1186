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
import adapters.UserLikesAdapter
import status.LoadState
import status.RequestError
import dialogs.InviteAllDialogBuilder
import impressions.ImpressionTracker
import errors.ErrorDialog
import errors.GenericErrorDialog
import animation.ListItemAnimator
import actions.LoadAction
import databinding.InviteSuggestedUsersBinding
import network.NetworkErrorDialog
import transitions.SlideTransition
import kotlinx.coroutines.launch

class InviteSuggestedUsersFragment : BaseInviteUsersFragment() {

  companion object {

    private val viewKey = ViewKey.INVITE_USERS
    private val trigger = Trigger.INVITE_SUGGESTED_USERS

    private val TAG: String = InviteSuggestedUsersFragment::class.java.simpleName
  }

  /**
   * Non-null only between onCreateView and onDestroyView. requireBinding throws outside that
   * window.
   */
  private var binding: InviteSuggestedUsersBinding? = null

  private val requireBinding
    get() = binding!!

  private lateinit var adapter: UserLikesAdapter

  private lateinit var inviteAllSuccessDialog: AlertDialog

  private var impressionTracker: ImpressionTracker? = null

  /**
   * Scoped to the invite-users navigation graph, so other fragments in that graph share this
   * ViewModel instance.
   */
  private val viewModel: InviteUsersViewModel by hiltNavGraphViewModels(R.id.navigation_invite_users)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The dialog is built once per fragment instance, not once per view. Its positive button
    // reloads the list from the start.
    inviteAllSuccessDialog = InviteAllDialogBuilder(
      requireContext(),
      positiveClickListener = { _, _ -> viewModel.submit(LoadAction.Init) },
      negativeClickListener = { _, _ -> findNavController().V() }
    ).create()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = InviteSuggestedUsersBinding.inflate(inflater, container, false)
    return requireBinding.root
  }

  /**
   * The tracker and adapter are released before the binding is cleared, because requireBinding
   * throws once binding is null.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    impressionTracker = null
    requireBinding.recyclerView.adapter = null
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireBinding.swipeRefresh.also {
      it.setColorSchemeResources(R.color.primary)
      it.setOnRefreshListener {
        viewModel.submit(LoadAction.Init)
      }
    }

    requireBinding.viewNoContent.also {
      it.setTitle(R.string.matchinginvite_no_suggestions_title)
      it.setText(R.string.matchinginvite_no_suggestions_text)
      it.setDrawable(R.drawable.account_multiple)
    }

    adapter = UserLikesAdapter(UserLikesAdapter.HeaderStyle.INVITE, object : UserLikesAdapter.ItemActionListener {

      override fun onInvite(user: User, position: Int) {
        viewModel.invite(user)
      }

      override fun onOpenDetail(user: User, position: Int) {
        navigateToUserDetail(user, trigger)
      }

    }, viewKey)

    // Scroll restoration is held back until the first list arrives, so a recreated view does not
    // restore its position against an empty adapter. renderState switches it to ALLOW after
    // submitting items.
    adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT

    // Two-column grid. onLoadMore fires once the user scrolls within 25 items of the end of the
    // list.
    val layoutManager = object : LazyLoadingLayoutManager(requireContext(), 2) {
      override fun threshold() = 25

      override fun onLoadMore() {
        if (viewModel.uiState.value.error == null) {
          viewModel.submit() // load next page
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
      it.setOnImpressionsListener { impressions -> viewModel.trackImpressions(impressions) }
      impressionTracker = it
    }

    // ------------------------------------------------------------------------------------------
    // UI State
    // ------------------------------------------------------------------------------------------

    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Both flows are collected only while the view is at least STARTED, and the collection
        // restarts on each return to STARTED. Events arriving while the view is stopped are not
        // handled here.
        launch {
          viewModel.uiState
            .collect { state ->
              renderState(state)
            }
        }
        launch {
          viewModel.events
            .collect { event ->
              handleEvent(event)
            }
        }
      }
    }
  }

  private fun handleEvent(event: UiEvent) {
    when (event) {
      is UiEvent.ListResultEvent -> {
        // A ListResultEvent carrying data means invite-all succeeded. A ListResultEvent carrying
        // an error shows a network-specific or generic dialog.
        if (event.result.data != null) {
          // Display success dialog for invite all
          inviteAllSuccessDialog.show()
        }

        event.result.error?.let { exception ->
          if (exception is RequestError.NetworkError) ErrorDialog(requireContext()).show()
          else GenericErrorDialog(requireContext()).show()
        }
      }
      is UiEvent.ActionResultEvent -> {
        // An already-invited error is shown as a snackbar on the parent fragment. Any other action
        // error opens a network error dialog.
        event.result.error?.let { exception ->
          if (exception is RequestError.AlreadyInvited) {
            (parentFragment as? InviteUsersFragment)?.showAlreadyInvitedSnackbar(exception.user.name)
          } else NetworkErrorDialog(requireContext()).show()
        }

        (event.result.data as User?)?.let { user ->
          (parentFragment as? InviteUsersFragment)?.showInviteSentSnackbar(user.name)
        }
      }
      UiEvent.ScrollToTopEvent -> requireBinding.recyclerView.C1(0)

      else -> {}
    }
  }

  // ------------------------------------------------------------------------------------------
  // UI functions
  // ------------------------------------------------------------------------------------------

  private fun navigateToUserDetail(user: User, trigger: Trigger) {
    // The exit transition animates images, but the reenter transition does not, on return from
    // user detail.
    parentFragment?.exitTransition = SlideTransition(direction = 0, shouldAnimateImages = true)
    parentFragment?.reenterTransition = SlideTransition(direction = 0, shouldAnimateImages = false)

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
    errorView.setError(if (state.items.isNullOrEmpty()) state.error else null)

    adapter.showError(state.error)

    // Show refresh indicator
    swipeRefresh.isRefreshing = state.loadState == LoadState.Refreshing

    adapter.showFooter(state.loadState == LoadState.Appending)

    // Loading Indicator
    viewLoadingIndicator.setVisible(
      visible = state.loadState == LoadState.Loading
    )

    // Items
    recyclerView.post {
      adapter.submitList(state.items ?: emptyList(), null)
      adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
    }

    // No Content
    viewNoContent.isVisible = state.items?.isEmpty() == true && state.loadState == null
  }
}
