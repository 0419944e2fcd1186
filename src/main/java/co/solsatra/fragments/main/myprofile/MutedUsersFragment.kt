/*
 * Shows the muted users as a paged, pull-to-refresh list whose data lives in an activity-scoped
 * view model, and lets the user unmute someone or open their profile. onCreate starts loading
 * before any view exists, and onViewCreated then wires up the toolbar, the swipe refresh, a
 * two-column lazy layout manager and the adapter. State events go through a PagingScrollHelper
 * subclass that reads its count from the same state, so the list, the spinner and the empty layout
 * all follow one source.
 */
package co.solsatra.fragments.main.myprofile

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import viewmodels.MutedUsersViewModel
import co.solsatra.R
import co.solsatra.endpoint.objects.User
import co.solsatra.utils.LazyLoadingLayoutManager
import com.google.android.material.snackbar.Snackbar
import co.solsatra.Trigger
import adapters.UserListAdapter
import databinding.MutedUsersBinding
import dialogs.ConfirmDialogBuilder
import transitions.SlideTransition
import u2.UserNavigation
import z2.MatchingsSource
import z2.MatchingsState
import z2.PagingScrollHelper

class MutedUsersFragment: Fragment() {

    companion object {
        private val TAG = MutedUsersFragment::class.java.simpleName
        private val screen = MatchingsSource.MUTED_USERS
    }

    private lateinit var binding: MutedUsersBinding

    /**
     * Scoped to the activity, so the list state outlives this fragment's view, and the restore
     * branch in onCreate depends on that.
     */
    private val viewModel: MutedUsersViewModel by activityViewModels()

    private lateinit var listEventMediator: PagingScrollHelper
    private lateinit var recyclerViewAdapter: UserListAdapter
    private val userActionListener = MutedUsersActionListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fresh start refreshes from scratch. On restore the existing state is kept, and only an
        // empty list that still has pages loads, so a count of 0 with hasMore true calls loadMore
        // once.
        when (savedInstanceState) {
            null -> viewModel.state.refresh()
            else -> when {
                viewModel.state.count() == 0 && viewModel.state.hasMore() -> viewModel.state.loadMore()
            }
        }

        // Create the animations for this screen
        enterTransition = SlideTransition(0, true)
        returnTransition =  SlideTransition(0, false)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = MutedUsersBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Use the toolbar as the action bar
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar)

        // Listen to when user pulls to refresh
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
        binding.swipeRefresh.setColorSchemeResources(R.color.primary)

        // Layout manager for the recycler view list
        binding.recyclerView.layoutManager = object : LazyLoadingLayoutManager(requireContext(), 2) {

            override val pageSize: Int = 25

            override fun loadMore() {
                viewModel.state.loadMore()
            }
        }

        recyclerViewAdapter = UserListAdapter(
            requireContext(), UserListAdapter.Mode.REMOVE,
            userActionListener, screen)

        binding.recyclerView.adapter = recyclerViewAdapter

        // Built after the adapter exists because it takes the adapter and the views it drives.
        listEventMediator = MutedUsersListMediator(binding.recyclerView, binding.swipeRefresh,
            binding.emptyLayout, recyclerViewAdapter)

        observeMutedUsers()
    }

    private fun onRefresh() {
        viewModel.state.refresh()
    }

    /**
     * Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the binding
     * and adapter are not touched after the view is gone.
     */
    private fun observeMutedUsers() {
        viewModel.state.events()
            .observe(viewLifecycleOwner, Observer { listEvent ->
                listEventMediator.onEvent(listEvent)

                // Only the empty event pushes items into the adapter here, so rows that were shown
                // before are cleared. Other events are left to the mediator.
                if (listEvent == MatchingsState.MatchingsEvent.MatchingsEmptyEvent) {
                    recyclerViewAdapter.setItems(viewModel.state.items())
                }
            })
    }

    private inner class MutedUsersListMediator(
        view: RecyclerView,
        layout: SwipeRefreshLayout,
        emptyLayout: ConstraintLayout,
        adapter: UserListAdapter
    ): PagingScrollHelper(view, layout, emptyLayout, adapter) {
        /**
         * Reports the count held by the view model state rather than the adapter's own size.
         */
        override val itemCount: Int
            get() = viewModel.state.count()
    }

    private inner class MutedUsersActionListener : UserListAdapter.ActionListener {

        override fun onUnmuteClick(user: User, position: Int) {
            // Unmuting starts only after the dialog is confirmed. A 409 removes the user by id
            // from the local state, and any other failure shows a snackbar only while the fragment
            // still has a context.
            ConfirmDialogBuilder(requireContext(), DialogInterface.OnClickListener {
                    dialog, _ ->

                viewModel.unmute(user, {

                }, { exception ->
                    // A conflict means the user is no longer muted, so drop them from the list
                    if (exception.code == 409) {
                        viewModel.state.remove(user.id)
                    } else {
                        context?.let { Snackbar.make(binding.recyclerView,
                            it.getString(R.string.general_error_text), Snackbar.LENGTH_SHORT).show() }
                    }
                })
            }).build().show()
        }

        override fun onUserSelected(user: User, position: Int) {
            // Opens the user's detail screen with their id and this listener's trigger value.
            findNavController().navigate(
                UserNavigation.actionUserDetail(user.id, trigger.value)
            )
        }

        override val trigger = Trigger.MY_PROFILE_MUTED_USERS
    }
}
