/*
 * Shows a paged, pull-to-refresh list of blocked matchings taken from the activity-scoped
 * InvitesViewModel source, and lets the user open a matching or a user or unblock a matching.
 * onCreate starts or resumes loading. onViewCreated then wires the layout manager that requests
 * further pages, the adapter listener and a PagingScrollHelper, and starts observing the source's
 * events. Each event goes to the helper first, and the empty event also hands the source's items
 * to the adapter. Unblocking runs from the popup menu to a confirm dialog to
 * viewModel.unblockMatching, then shows a result dialog on the UI thread.
 */
package co.solsatra.fragments.main.myprofile

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import adapters.MatchingsAdapter
import viewmodels.InvitesViewModel
import co.solsatra.R
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User
import co.solsatra.utils.LazyLoadingLayoutManager
import com.google.android.material.transition.MaterialSharedAxis
import co.solsatra.Trigger
import k2.MatchingNavigation
import databinding.BlockedMatchingsBinding
import co.solsatra.dialog.ErrorDialog
import dialogs.RemoveConfirmDialog
import dialogs.ConfirmDialogBuilder
import u2.UserNavigation
import z2.MatchingsSource
import z2.MatchingsState
import z2.PagingScrollHelper

class BlockedMatchingsFragment : Fragment() {

    private lateinit var binding: BlockedMatchingsBinding
    /**
     * Scoped to the activity, so the loaded source outlives this fragment's recreation while the
     * activity lives; onCreate relies on that to skip reloading on restore.
     */
    private val viewModel: InvitesViewModel by activityViewModels()
    /**
     * Built with the fragment instance rather than the view, so the same adapter is reattached if
     * the view is recreated.
     */
    private val adapter = MatchingsAdapter(listType)
    /**
     * Assigned in onViewCreated before observeListEvents runs; an event arriving before assignment
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var listEventMediator: PagingScrollHelper

    companion object {
        private val TAG = BlockedMatchingsFragment::class.java.simpleName
        private val listType = MatchingsSource.BLOCKED_MATCHINGS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)

        // A fresh start always reloads. On restore the existing data is kept, and loadMore is
        // called only when the source holds zero items but still reports more.
        if (savedInstanceState == null) {
            this.viewModel.source().reload()
        } else if (this.viewModel.source().count() == 0 && this.viewModel.source().hasMore()) {
            this.viewModel.source().loadMore()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = BlockedMatchingsBinding.inflate(inflater)
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as AppCompatActivity)
            .setSupportActionBar(this.binding.toolbar)

        // Swipe refresh.
        this.binding.swipeRefresh.setOnRefreshListener { this.viewModel.source().reload() }
        this.binding.swipeRefresh.setColorSchemeResources(R.color.primary)

        // Recycler.
        this.binding.recyclerView.layoutManager =
            object : LazyLoadingLayoutManager(requireContext()) {
                // Page size handed to LazyLoadingLayoutManager. Its loadMore forwards to the same
                // shared source that swipe refresh reloads.
                override val pageSize: Int = 25
                override fun loadMore() = viewModel.source().loadMore()
            }
        this.binding.recyclerView.adapter = this.adapter
        this.adapter.setPagingEnabled(true)
        this.adapter.setListener(object : MatchingsAdapter.Listener {
            override fun onMatchingClick(matching: Matching, position: Int) {
                // The trigger's value is passed to the destination as the premium placement,
                // identifying this screen as the origin.
                val premiumPlacement = Trigger.MY_PROFILE_BLOCKED_MATCHINGS.value
                val direction =
                    MatchingNavigation.actionMatchingDetail(matching.id, premiumPlacement)
                this@BlockedMatchingsFragment
                    .findNavController()
                    .navigate(direction)
            }

            override fun onMoreClick(matching: Matching, position: Int, sourceView: View) {
                val popup = PopupMenu(requireContext(), sourceView)
                popup.inflate(R.menu.menu_blocked_matchings_more)
                popup.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.action_unblock -> {
                            promptUnblock(matching.id)
                            // Returning true marks the item as handled; any other item id returns
                            // false and is left to the menu's default handling.
                            return@setOnMenuItemClickListener true
                        }
                        else -> return@setOnMenuItemClickListener false
                    }
                }
                popup.show()
            }

            override fun onUserClick(user: User) {
                // Transitions are set before navigate so they apply to this navigation.
                // onMatchingClick sets none and keeps whatever transitions are already assigned.
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
                val premiumPlacement = Trigger.MY_PROFILE_BLOCKED_MATCHINGS.value
                val direction = UserNavigation.actionUserDetail(user.id, premiumPlacement)
                this@BlockedMatchingsFragment
                    .findNavController()
                    .navigate(direction)
            }

            override fun onMatchingDetailClick(matching: Matching) {
                exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
                reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
                val premiumPlacement = Trigger.MY_PROFILE_BLOCKED_MATCHINGS.value
                val direction =
                    MatchingNavigation.actionMatchingDetail(matching.id, premiumPlacement)
                this@BlockedMatchingsFragment
                    .findNavController()
                    .navigate(direction)
            }
        })
        this.listEventMediator = object : PagingScrollHelper(
            this.binding.recyclerView,
            this.binding.swipeRefresh,
            this.binding.emptyState,
            this.adapter
        ) {
            // Reports the view model source's count instead of the adapter's list size.
            override val itemCount: Int
                get() = this@BlockedMatchingsFragment.viewModel.source().count()
        }
        this.observeListEvents()
    }

    private fun observeListEvents() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed and
        // the next onViewCreated does not stack a duplicate.
        this.viewModel.source().events().observe(viewLifecycleOwner) { event ->
            this.listEventMediator.onEvent(event)
            // Only the empty event also pushes items into the adapter here; every other event is
            // handled solely by listEventMediator.
            when (event) {
                MatchingsState.MatchingsEvent.MatchingsEmptyEvent -> {
                    this.adapter.submitList(this.viewModel.source().items())
                }
                else -> {}
            }
        }
    }

    private fun promptUnblock(matchingId: Long) {
        // runOnUiThread runs at once when already on the UI thread, as with a menu click, and
        // posts otherwise.
        requireActivity().runOnUiThread { showUnblockDialog(matchingId) }
    }

    private fun showUnblockDialog(matchingId: Long) =
        ConfirmDialogBuilder(requireContext()) { dialog, which ->
            onUnblockConfirmed(matchingId, dialog, which)
        }.create().show()

    private fun onUnblockConfirmed(matchingId: Long, dialog: DialogInterface?, which: Int) {
        // The callbacks may arrive off the main thread, so the dialogs are posted with
        // runOnUiThread. activity?.let skips the dialog when the fragment is no longer attached.
        this.viewModel.unblockMatching(matchingId,
            successListener = {
                activity?.let {
                    // The success dialog's click listener does nothing.
                    it.runOnUiThread { RemoveConfirmDialog(it) { _, _ -> }.create().show() }
                }
            },
            errorListener = {
                activity?.let {
                    it.runOnUiThread { ErrorDialog(it).create().show() }
                }
            }
        )
    }
}
