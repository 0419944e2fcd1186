/*
 * Shows the user's finished matchings in a paged list, with pull-to-refresh, empty, error and
 * loading views, and sends item actions to the parent MyMatchingsFragment. The activity-scoped
 * view model publishes a UiState, and renderState maps it onto the views. Paging and refreshing
 * both call loadMatchings: null asks for the next page and FetchParams.Refresh asks for a reload.
 * The binding, adapter and impression tracker are created in onViewCreated and cleared in
 * onDestroyView, so they exist only while the view does.
 */
package co.solsatra.cleanarch.feature.matching.my.finishedMatchings.presentation

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.MainActivity
import co.solsatra.R
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.cleanarch.feature.matching.my.finishedMatchings.presentation.FinishedMatchingsViewModel.UiEvent
import co.solsatra.cleanarch.feature.matching.my.finishedMatchings.presentation.FinishedMatchingsViewModel.UiState
import co.solsatra.cleanarch.feature.matching.my.joinedMatchings.presentation.JoinedMatchingsAdapter
import co.solsatra.cleanarch.feature.matching.my.myMatchings.presentation.BaseMatchingsFragment
import co.solsatra.cleanarch.feature.matching.my.myMatchings.presentation.MyMatchingsFragment
import co.solsatra.endpoint.EndpointConnector
import co.solsatra.endpoint.Repository
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User
import co.solsatra.utils.LazyLoadingLayoutManager
import dialogs.ConfirmDialogBuilder
import k2.LoadState
import kotlinx.coroutines.launch
import co.solsatra.tracking.ImpressionTracker
import animation.MatchingItemAnimator
import events.AppEventBus
import tabs.MyMatchingsTab
import x8.FetchParams
import databinding.FragmentFinishedMatchingsBinding

class FinishedMatchingsFragment : BaseMatchingsFragment() {

    private var _binding: FragmentFinishedMatchingsBinding? = null
    private var adapter: JoinedMatchingsAdapter? = null
    private var impressionTracker: ImpressionTracker? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!

    /**
     * Being activity-scoped, the state outlives this fragment's view and is shared with other
     * fragments of the same activity that ask for this class.
     */
    private val viewModel: FinishedMatchingsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFinishedMatchingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        impressionTracker = null
        (parentFragment as? MyMatchingsFragment)
            ?.fabController
            ?.let { binding.recyclerView.removeOnScrollListener(it) }
        adapter = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swipeRefresh.apply {
            setColorSchemeResources(R.color.color_accent)
            setOnRefreshListener {
                refreshMatchings()
            }
        }

        binding.noContentView.apply {
            setTitle(R.string.my_dates_no_finished_meetings_title)
            setText(R.string.my_dates_no_finished_meetings_subtitle)
            setDrawable(R.drawable.event)
            setBottomNavMargin(true)
        }

        binding.errorView.setBottomNavMargin(true)
        binding.loadingIndicatorView.setBottomNavMargin(true)

        adapter = JoinedMatchingsAdapter(viewKey).apply {
            setListener(matchingListener)
        }
        // PREVENT holds back scroll-position restoration until updateAdapter switches to ALLOW,
        // which happens after items have been submitted.
        adapter?.setStateRestorationPolicy(
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT
        )

        val layoutManager = object :
            LazyLoadingLayoutManager(requireContext()) {

            // The layout manager pages in steps of 25 items and calls loadNextPage when it wants
            // more.
            override val pageSize = 25

            override fun loadNextPage() {
                // A null argument means "next page", while refreshMatchings passes
                // FetchParams.Refresh to reload from the start.
                viewModel.loadMatchings(null)
            }
        }

        binding.recyclerView.apply {
            setLayoutManager(layoutManager)
            setAdapter(this@FinishedMatchingsFragment.adapter)
            setItemAnimator(MatchingItemAnimator())
            (parentFragment as? MyMatchingsFragment)
                ?.fabController
                ?.let { addOnScrollListener(it) }
        }

        // The adapter was assigned just above, so the non-null assertion holds here.
        impressionTracker = ImpressionTracker(
            recyclerView = binding.recyclerView,
            impressionAdapter = adapter!!,
            layoutManager = layoutManager,
            lifecycleOwner = viewLifecycleOwner
        ).apply {
            // Impressions are handed to the view model and reported as successful at once; the
            // third callback argument is ignored.
            setImpressionLoader { matchings, success, _ ->
                viewModel.trackImpressions(matchings)
                success()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view stops and restarts it on the
            // next start, so events arriving while stopped are not handled here.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AppEventBus.events.collect { event ->
                    handleEvent(event)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(::renderState)
            }
        }
    }

    /**
     * The listener is created with the fragment, before onViewCreated hands it to the adapter.
     */
    private val matchingListener = object : JoinedMatchingsAdapter.MatchingActionListener {

        override fun onMatchingShow(
            matching: Matching,
            position: Int,
        ) = withParentFragment<MyMatchingsFragment> {
            // A tap on an item and the "show" action both open the matching through the parent,
            // tagged with the finished-matchings trigger.
            navigateToMatching(matching, trigger)
        }

        override fun onMatchingMenu(
            matching: Matching,
            position: Int,
            sourceView: View
        ) {
            showItemMenu(matching, position, sourceView)
        }

        override fun onUserClick(user: User) = withParentFragment<MyMatchingsFragment>{
            navigateToUserDetail(user, trigger)
        }

        override fun onMatchingClick(matching: Matching) = withParentFragment<MyMatchingsFragment> {
            navigateToMatching(matching, trigger)
        }
    }

    private fun showItemMenu(
        matching: Matching,
        position: Int,
        sourceView: View
    ) {
        PopupMenu(
            requireContext(),
            sourceView,
            Gravity.END
        ).apply {
            menuInflater.inflate(
                R.menu.match_feed_finished_poupup_menu,
                menu
            )

            setOnMenuItemClickListener { item ->
                when (item.itemId) {

                    R.id.matching_show -> {
                        withParentFragment<MyMatchingsFragment> {
                            navigateToMatching(
                                matching,
                                trigger
                            )
                        }
                    }

                    R.id.matching_duplicate -> {
                        withParentFragment<MyMatchingsFragment> {
                            navigateToDuplicateMatching(
                                matching,
                                trigger
                            )
                        }
                    }

                    R.id.matching_hide -> {
                        showHideConfirmation(matching)
                    }
                }
                // Returning true marks every click as handled, including any item id not listed
                // above.
                true
            }

            show()
        }
    }

    private fun showHideConfirmation(matching: Matching) {
        // If the fragment is detached, no dialog is shown.
        val context = context ?: return

        // The hide request is sent only after the user confirms. It uses the stored session key
        // and the matching id, and its callback runs the same reload as pull-to-refresh.
        ConfirmDialogBuilder(context,
            onConfirm = { _, _ ->
                    // Hidden as the invites page hides one; the reload then leaves it out.
                    Repository.executeWriteAsync({ EndpointConnector().hideMatching(Repository.getSessionKey(context), matching.id) }) { refreshMatchings() }
            }
        ).create().show()
    }

    private fun handleEvent(event: AppEventBus.Event) {
        when (event) {
            is AppEventBus.Event.ScrollToTop -> {
                // Scroll-to-top events for other tabs are ignored here.
                if (event.tab == MyMatchingsTab.FINISHED_MATCHINGS) {
                    binding.recyclerView.apply {
                        // An empty list is not scrolled.
                        if (childCount > 0) {
                            scrollToPosition(0)
                        }
                    }
                }
            }
            else -> { }
        }
    }

    private fun refreshMatchings() =
        viewModel.loadMatchings(FetchParams.Refresh)

    private fun renderState(uiState: UiState) {

        // The error shows only when there is nothing to list. For example, null matchings with an
        // error shows the error, but three matchings with an error shows none.
        binding.errorView.setError(
            error = if (uiState.matchings.orEmpty().isEmpty()) {
                uiState.error
            } else {
                null
            }
        )

        val isLoading = uiState.isLoading

        // Each LoadState drives one indicator. Refreshing shows only the swipe spinner, Loading
        // shows only the full-screen indicator, and LoadingMore shows only the adapter's footer.
        binding.swipeRefresh.isRefreshing = isLoading == LoadState.Refreshing

        binding.loadingIndicatorView.setLoading(
            isLoading == LoadState.Loading
        )

        adapter?.setLoadingMore(
            isLoading == LoadState.LoadingMore
        )

        // The list update is queued on the view's message queue, so it runs after the indicator
        // changes above have been applied.
        binding.recyclerView.post {
            updateAdapter(uiState)
        }

        // Null matchings mean nothing has loaded yet, so the empty view stays hidden. Only a
        // loaded, empty list shows it.
        binding.noContentView.isVisible = (uiState.matchings?.isEmpty() == true)

        // Any event carried by the state is handled each time that state is rendered.
        uiState.event?.let { event ->
            handleViewModelEvent(event)
        }
    }

    private fun updateAdapter(uiState: UiState) {
        adapter?.apply {
            submitItems(uiState.matchings.orEmpty())
            // Restoration is allowed only once data is present, so a saved scroll position is
            // applied to real items.
            stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.ALLOW
        }
    }

    private fun handleViewModelEvent(event: UiEvent) {
        when (event) {

            is UiEvent.ShowError -> {
                (activity as? MainActivity)?.dismissPopups()
                // ShowError is passed back to the view model after any popups on MainActivity are
                // dismissed.
                viewModel.onEvent(event)
            }

            else -> {

            }
        }
    }

    companion object {
        /**
         * Every instance shares these values: the view key is given to the adapter, and the
         * trigger tags every navigation.
         */
        private val viewKey = ViewKey.MY_MATCHINGS
        private val trigger = Trigger.MATCHINGS_FINISHED
    }
}
