/*
 * Shows a list of users with pull-to-refresh and a second list of search results, and switches
 * between them as the search field changes. Subclasses supply the two state holders, the adapter
 * listener and every display text and image. onViewCreated builds one adapter, one lazy-loading
 * layout manager and one impression tracker for each list, then calls observeData, which redraws
 * each list whenever its state holder emits an event. Typed searches are delayed through
 * mainHandler, and every edit, Done action or end-icon tap clears any pending callback first, so
 * only the latest query runs.
 */
package co.solsatra.fragments

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import c3.SearchListViewModel
import co.solsatra.R
import co.solsatra.application.MainApplication
import co.solsatra.endpoint.objects.User
import co.solsatra.tracking.ImpressionTracker
import co.solsatra.utils.LazyLoadingLayoutManager
import k1.UsersAdapter
import k1.UsersAdapter.AdapterListener
import k1.UsersAdapter.UserAction
import p1.FragmentUserSearchListBinding
import v1.SessionHelper
import z2.MatchingsSearchState
import z2.MatchingsSource
import z2.MatchingsState
import z2.MatchingsState.MatchingsEvent

/**
 * userAction and viewKey are passed unchanged to both adapters, so the main list and the search
 * list handle item actions in the same way.
 */
abstract class UserSearchListFragment(
    private val userAction: UserAction,
    private val viewKey: MatchingsSource,
) : Fragment() {

    /**
     * Assigned in onCreateView, so it is usable only once the view exists; isSearchShowing checks
     * that before touching it.
     */
    protected lateinit var binding: FragmentUserSearchListBinding

    /**
     * Each list has its own adapter and tracker, so the two lists keep separate items. All four
     * are created in onViewCreated before observeData, which depends on them.
     */
    private lateinit var recyclerAdapter: UsersAdapter
    private lateinit var recyclerAdapterSearch: UsersAdapter
    private lateinit var impressionTracker: ImpressionTracker
    private lateinit var impressionTrackerSearch: ImpressionTracker

    /**
     * Scoped to the host activity, so impressions from both lists go to one shared view model.
     */
    private val viewModel: SearchListViewModel by activityViewModels()
    /**
     * Runs only the delayed search; every removeCallbacksAndMessages(null) call drops a search
     * that is still pending.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    abstract val searchListViewModel: MatchingsSearchState<User>

    abstract val usersListViewModel: MatchingsState<User>

    abstract val adapterListener: AdapterListener

    abstract fun getTitleText(ctx: Context): String
    abstract fun getSearchHint(ctx: Context): String
    abstract fun getNoContentImage(ctx: Context): Drawable
    abstract fun getNoContentMessage(ctx: Context): String
    abstract fun getNoContentButtonText(ctx: Context): String
    abstract fun getNoResultsText(ctx: Context): String

    protected open fun observeData() {
        // On each search event the adapter is refilled first, then every view is set from that one
        // event. For example, LoadingMore with 10 items hides the spinner and the empty message
        // and turns the footer on, while LoadingMore with 0 items shows neither spinner nor
        // footer.
        searchListViewModel.events().observe(viewLifecycleOwner) { event ->
            recyclerAdapterSearch.setUsers(searchListViewModel.users())

            binding.containerProgressBar.visibility = if (event === MatchingsEvent.Loading) View.VISIBLE else View.GONE
            binding.recyclerViewSearch.visibility = if (event === MatchingsEvent.Idle) View.GONE else View.VISIBLE

            // The no-result message needs both an empty event and zero items, so an empty event
            // that arrives while items are listed leaves it hidden.
            binding.containerNoResult.visibility = if (
                event === MatchingsEvent.MatchingsEmptyEvent && searchListViewModel.itemCount() == 0
            ) View.VISIBLE else View.GONE

            recyclerAdapterSearch.setLoadingFooter(
                event === MatchingsEvent.LoadingMore &&
                    searchListViewModel.itemCount() > 0
            )
        }

        usersListViewModel.events().observe(viewLifecycleOwner) { event ->
            recyclerAdapter.setUsers(usersListViewModel.users())

            binding.containerNoContent.root.visibility =
                if (event === MatchingsEvent.MatchingsEmptyEvent &&
                    usersListViewModel.itemCount() == 0
                ) View.VISIBLE else View.GONE

            // When more is loading into an empty list, the refresh spinner stands in for the
            // footer. With items present, LoadingMore shows the footer instead, so the two never
            // show together.
            binding.swipeRefresh.isRefreshing =
                event === MatchingsEvent.Loading ||
                    (event === MatchingsEvent.LoadingMore && usersListViewModel.itemCount() == 0)

            binding.recyclerView.visibility = if (event === MatchingsEvent.Idle) View.GONE else View.VISIBLE

            recyclerAdapter.setLoadingFooter(
                event === MatchingsEvent.LoadingMore && usersListViewModel.itemCount() > 0
            )
        }

        // The same flag goes to both adapters whenever the app config changes.
        SessionHelper.appConfigLiveData().observe(viewLifecycleOwner) { c ->
            val onlineStatusEnabled = c.isFeatureActive("online_status")
            recyclerAdapter.setOnlineStatusEnabled(onlineStatusEnabled)
            recyclerAdapterSearch.setOnlineStatusEnabled(onlineStatusEnabled)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the first page before any view exists, but only when nothing is loaded yet and
        // the holder reports more to fetch. A recreated fragment whose items are still held skips
        // this step.
        if (usersListViewModel.itemCount() == 0 && usersListViewModel.hasMore()) {
            usersListViewModel.loadMore()
        }
        // A fresh start clears the search state; a start from saved state keeps the earlier
        // results.
        if (savedInstanceState == null) {
            searchListViewModel.reset()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentUserSearchListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On a fresh view both start hidden, so nothing flashes before the first event sets their
        // visibility.
        if (savedInstanceState == null) {
            binding.recyclerView.visibility = View.GONE
            binding.containerNoContent.root.visibility = View.GONE
        }

        binding.searchLayout.editText?.hint = getSearchHint(requireContext())
        binding.titleText.text = getTitleText(requireContext())
        binding.noResultsText.text = getNoResultsText(requireContext())
        binding.containerNoContent.buttonText.text = getNoContentButtonText(requireContext())
        binding.containerNoContent.messageText.text = getNoContentMessage(requireContext())
        binding.containerNoContent.image.setImageDrawable(getNoContentImage(requireContext()))

        recyclerAdapter = UsersAdapter(requireContext(), userAction, adapterListener, viewKey)
        recyclerAdapterSearch = UsersAdapter(requireContext(), userAction, adapterListener, viewKey)

        binding.swipeRefresh.setOnRefreshListener {
            usersListViewModel.refresh()
        }
        binding.swipeRefresh.setColorSchemeResources(R.color.primary)

        // Each manager reads its total from its own holder and asks that same holder for the next
        // page, so paging one list never triggers the other.
        val layoutManager = object : LazyLoadingLayoutManager(requireContext(), 2) {
            override fun getTotalItemCount(): Int {
                return usersListViewModel.totalCount()
            }

            override fun loadNextPage() {
                usersListViewModel.loadMore()
            }
        }

        val layoutManagerSearch = object : LazyLoadingLayoutManager(requireContext(), 2) {
            override fun getTotalItemCount(): Int {
                return searchListViewModel.totalCount()
            }

            override fun loadNextPage() {
                searchListViewModel.loadMore()
            }
        }

        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerViewSearch.layoutManager = layoutManagerSearch

        binding.recyclerView.adapter = recyclerAdapter
        binding.recyclerViewSearch.adapter = recyclerAdapterSearch

        // Returns to the main list, empties the field, drops focus and any pending search, and
        // hides the keyboard.
        binding.searchLayout.setEndIconOnClickListener { v ->
            showUsersContainer()
            binding.searchLayout.editText?.setText("")
            clearSearchFocus()
            mainHandler.removeCallbacksAndMessages(null)
            MainApplication.hideKeyboard(requireContext(), binding.searchLayout.editText)
        }

        // Done searches at once and cancels the delayed search, so the same query is not sent
        // twice. An empty query does nothing but still consumes Done by returning true; other
        // actions return false and get default handling.
        binding.searchLayout.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val query = getSearchQuery()
                if (query.isNotEmpty()) {
                    showSearchContainer()
                    mainHandler.removeCallbacksAndMessages(null)
                    searchListViewModel.search(query)
                    MainApplication.hideKeyboard(requireContext(), binding.searchLayout.editText)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.searchLayout.editText?.addTextChangedListener(object : TextWatcher {

            // Each change cancels the previous delayed search. With edits at 0 ms and 600 ms, only
            // the search posted at 600 ms runs, at 1600 ms. Empty text shows the main list at once
            // and schedules nothing.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                mainHandler.removeCallbacksAndMessages(null)
                if (s.isNullOrEmpty()) {
                    showUsersContainer()
                    return
                }
                // Search one second after the last change to the text
                mainHandler.postDelayed(
                    {
                        showSearchContainer()
                        // The query is read when the delay ends, not when the search is posted, so
                        // it matches the field's text at that moment.
                        searchListViewModel.search(getSearchQuery())
                    },
                    1000
                )
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })

        // Turns on CHANGING animations, so layout changes inside these containers animate, not
        // only children that are added or removed.
        binding.containerNoContent.root.layoutTransition.apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }

        binding.containerNoResult.layoutTransition.apply {
            enableTransitionType(LayoutTransition.CHANGING)
        }

        impressionTracker = ImpressionTracker(
            binding.recyclerView,
            recyclerAdapter,
            layoutManager,
            viewLifecycleOwner
        )
        // Each tracker passes its impressions to the shared view model and forwards the success
        // and error callbacks unchanged.
        impressionTracker.setImpressionLoader { impressions, onImpressionsLoaded, onLoadError ->
            viewModel.loadImpressions(
                impressions,
                { onImpressionsLoaded.invoke() },
                { error -> onLoadError.invoke(error) }
            )
        }

        impressionTrackerSearch = ImpressionTracker(
            binding.recyclerViewSearch,
            recyclerAdapterSearch,
            layoutManagerSearch,
            viewLifecycleOwner
        )
        impressionTrackerSearch.setImpressionLoader { impressions, onImpressionsLoaded, onLoadError ->
            viewModel.loadImpressions(
                impressions,
                { onImpressionsLoaded.invoke() },
                { error -> onLoadError.invoke(error) }
            )
        }

        // Runs last because the observers use the adapters created above and may fire at once if a
        // LiveData already holds a value.
        observeData()
    }

    private fun showUsersContainer() {
        binding.containerSearch.visibility = View.GONE
        binding.containerUsers.visibility = View.VISIBLE
    }

    private fun showSearchContainer() {
        binding.containerSearch.visibility = View.VISIBLE
        binding.containerUsers.visibility = View.GONE
    }

    private fun clearSearchFocus() {
        binding.searchLayout.clearFocus()
        binding.searchLayout.editText?.clearFocus()
    }

    fun isSearchShowing(): Boolean {
        // Checks initialization first, so it returns false instead of throwing before onCreateView
        // has run.
        return ::binding.isInitialized && binding.containerSearch.visibility == View.VISIBLE
    }

    fun getSearchQuery(): String {
        // Returns an empty string when the field or its text is null.
        return binding.searchLayout.editText?.text?.toString() ?: ""
    }

    fun getCurrentUsers(): List<User> {
        // Picks the list whose container is visible, so callers get search results only while
        // search is showing.
        return if (isSearchShowing()) searchListViewModel.users() else usersListViewModel.users()
    }

    companion object {
        private val TAG = UserSearchListFragment::class.java.simpleName
    }
}
