/*
 * Shows the nearby-matchings tab: a paged RecyclerView of invites mixed with content cards, ads
 * and banners, with a location header and a toolbar menu. Data flows from the activity-scoped view
 * models and SessionHelper LiveData into NearbyMatchingsAdapter, while PagingScrollHelper turns
 * list state events into swipe-refresh, scroll and empty-view changes. onCreate registers the
 * navigation listener and onDestroy removes it. onViewCreated builds the adapter, layout manager,
 * impression tracker and mediator before observeViewModels subscribes, because those observers use
 * them. Reloads come from swipe-to-refresh, from the static refreshOnResume flag checked in
 * onResume, or from a filter change.
 */
package co.solsatra.fragments.main.nearby

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.findNavController
import c3.AdsViewModel
import c3.InvitesViewModel
import c3.MatchingsViewModel
import co.solsatra.BaseActivity
import co.solsatra.MainActivity
import co.solsatra.R
import co.solsatra.endpoint.objects.Ad
import co.solsatra.endpoint.objects.AppConfigBanner
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Impression
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User
import co.solsatra.location.ChooseUserLocationActivity
import co.solsatra.matchfilter.MatchingFilterViewModel
import co.solsatra.matching.CreateEditMatchingActivity
import co.solsatra.premium.fullscreen.FullscreenPremiumActivity
import co.solsatra.tracking.ImpressionTracker
import co.solsatra.utils.LazyLoadingLayoutManager
import com.braze.models.cards.Card
import com.google.android.material.transition.MaterialSharedAxis
import co.solsatra.matchfilter.MatchingFilterAllFiltersDialogFragment as AllFiltersFullscreenDialog
import i2.SearchMatchingsDirections
import co.solsatra.Trigger
import j2.MatchingSortDialog
import java.text.SimpleDateFormat
import java.util.Locale
import k2.MatchingNavigation
import p1.NearbyMatchingsBinding
import r1.ErrorNoticeDialog
import u2.UserNavigation
import v1.SessionHelper
import y2.AnalyticsTracker
import impression.ImpressionLoader
import z2.MatchingsSource
import z2.MatchingsState
import z2.PagingScrollHelper

/**
 * Acts as its own toolbar menu listener; every other callback is wired up in onViewCreated.
 */
class NearbyMatchingsFragment : Fragment(), Toolbar.OnMenuItemClickListener {
    /**
     * The three view models are activity-scoped, so loaded lists, cards and ads outlive this
     * fragment's view and are shared with other fragments of the same activity.
     */
    private val invitesViewModel: InvitesViewModel by activityViewModels()
    private val matchingsViewModel: MatchingsViewModel by activityViewModels()
    private val adsViewModel: AdsViewModel by activityViewModels()

    private lateinit var binding: NearbyMatchingsBinding
    private var impressionTracker: ImpressionTracker? = null

    private lateinit var recyclerAdapter: NearbyMatchingsAdapter
    /**
     * Assigned near the end of onViewCreated, before observeViewModels registers the observer that
     * forwards every list state to it.
     */
    private lateinit var listEventMediator: PagingScrollHelper
    /**
     * Last destination seen by destinationListener, used to pick the reenter transition on the
     * next change.
     */
    private var destination: NavDestination? = null
    private var navController: NavController? = null
    /**
     * Kept in a field so that onDestroy removes the same listener instance that setupNavigation
     * added.
     */
    private val destinationListener =
        NavController.OnDestinationChangedListener { controller, destination, arguments ->
            this@NearbyMatchingsFragment.onDestinationChanged(controller, destination, arguments)
        }

    private val dateFormat = SimpleDateFormat("EE dd. MMMM yyyy", Locale.getDefault())

    /**
     * Backs swipe-to-refresh and the pending refresh in onResume: updates the free-user flag, then
     * reloads the invites source and the matchings view model.
     */
    private fun refreshList() {
        // A premium level below 5 counts as free: level 0 gives true, while no loaded user falls
        // back to 10 and gives false.
        recyclerAdapter.isFreeUser = (SessionHelper.getUserLiveData().value?.premiumLevel ?: 10) < 5
        invitesViewModel.source().refresh()
        matchingsViewModel.refresh()
    }

    /**
     * Called for every navigation change while the fragment is alive. It reads the previous
     * destination before storing the new one, so the transition reflects where navigation came
     * from.
     */
    private fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The transition depends on the destination that was shown before this one
        val transition: Any?
        if (this.destination != null) {
            // Tab destinations get no animation, the search screen a backward vertical shared-axis
            // transition, and any other destination a backward horizontal one. The first change,
            // with no previous destination, gets none.
            when (this.destination!!.id) {
                R.id.navigation_my_matchings,
                R.id.navigation_discover,
                R.id.navigation_chats,
                R.id.navigation_profile -> transition = null
                R.id.navigation_search_matchings -> transition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
                else -> transition = MaterialSharedAxis(MaterialSharedAxis.X, false)
            }
        } else
            transition = null
        reenterTransition = transition
        this.destination = destination
    }

    /**
     * All observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
     * added again by the next onViewCreated.
     */
    private fun observeViewModels() {
        SessionHelper.getUserLiveData().observe(viewLifecycleOwner) {
            // Keeps the free-user flag in step with later user updates, after the initial value
            // set in onViewCreated.
            recyclerAdapter.isFreeUser = it.premiumLevel < 5
        }

        // lists
        invitesViewModel.source().liveState().observe(viewLifecycleOwner) {
            // Every state event goes to the mediator first. The adapter's items are set from the
            // source list only on the empty event.
            listEventMediator.onEvent(it)
            if (it == MatchingsState.MatchingsEvent.MatchingsEmptyEvent) {
                recyclerAdapter.setItems(invitesViewModel.source().list)
            }
        }

        // Content cards come from a different view model than the invites and are merged by the
        // adapter.
        matchingsViewModel.cards().observe(viewLifecycleOwner) {
            recyclerAdapter.setCards(it)
        }

        SessionHelper.getAppConfig().observe(viewLifecycleOwner) {
            recyclerAdapter.setConfig(it)
        }

        // The filter the all-filters dialog applies reloads the list.
        ViewModelProvider(requireActivity()).get(MatchingFilterViewModel::class.java).filterValues
            .observe(viewLifecycleOwner) { invitesViewModel.source().setFilter(it) }
    }

    /**
     * Passes every result on to MainActivity. Only the location picker's request code, the one
     * launched from the location button, updates the location label here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val activity = getActivity()
        if (activity is MainActivity)
            activity.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 36457) {
            binding.locationText.text = SessionHelper.getLocationName(requireContext())
        }
    }

    /**
     * Registers the navigation listener here rather than per view, so it lives until onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()

        // Starts a user load only when no user is cached and none is in progress. Its callbacks
        // are empty because the result arrives through the user LiveData observed in
        // observeViewModels.
        if ((SessionHelper.getUserLiveData().value == null) && SessionHelper.isUserLoading().value == false) {
            SessionHelper.loadUser(
                requireContext(),
                {}, {})
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without attaching to the container; the fragment manager adds the
        // returned root.
        binding = NearbyMatchingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Undoes setupNavigation and hides the toolbar that onViewCreated made visible.
     */
    override fun onDestroy() {
        super.onDestroy()
        navController?.removeOnDestinationChangedListener(destinationListener)
        navController = null
        val activity = getActivity()
        if (activity is MainActivity)
            activity.setToolbarVisible(false)
    }

    /**
     * Returns true only for the four handled items, so any other item is left to other handlers.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.getItemId()) {
            R.id.action_search -> {
                findNavController().navigate(SearchMatchingsDirections.actionSearchMatchings())
                return true
            }
            R.id.action_sort_by -> {
                MatchingSortDialog().show(
                    requireActivity().supportFragmentManager,
                    "MatchingSortDialog "
                )
                return true
            }
            R.id.action_filter -> {
                AllFiltersFullscreenDialog().show(
                    requireActivity().supportFragmentManager,
                    "AllFiltersFullscreenDialog"
                )
                return true
            }
            R.id.action_faq -> {
                // Opens the FAQ for the "main" section.
                BaseActivity.showFaq(this.context, "main")
                return true
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()

        val activity = getActivity()
        if (activity is MainActivity)
            // Scrolls the list back to the top on every resume, once MainActivity reports it is
            // ready.
            activity.runWhenReady {
                binding.recyclerView.smoothScrollToPosition(0)
            }

        val context = getContext()
        if (context != null) {
            val locationName = SessionHelper.getLocationName(context)
            // When no location name is saved, the city is resolved from the last known coordinates
            // and stored. The label is updated on the UI thread, and only if the activity is still
            // attached.
            if (locationName.isEmpty()) {
                val location = SessionHelper.getLastLocation(context)
                SessionHelper.updateLocation(
                    context,
                    location.latitude,
                    location.longitude,
                    SessionHelper.getCityCode(context),
                    { city ->
                        SessionHelper.setCityId(context, city.id)
                        SessionHelper.setCityName(context, city.name)
                        activity?.runOnUiThread {
                            binding.locationText.text = city.name
                        }
                    },
                    { },
                )
            } else
                binding.locationText.text = SessionHelper.getLocationName(context)
        }

        // Resets the one-shot flag before refreshing so that the next resume does not reload
        // again.
        if (refreshOnResume) {
            refreshOnResume = false
            refreshList()
        }

        // Loads the first page when the source is empty but reports more data. For example, an
        // empty list with hasMore true triggers one loadMore.
        if (invitesViewModel.source().size() == 0) {
            if (invitesViewModel.source().hasMore())
                invitesViewModel.source().loadMore()
        }

        // Loads the app config only when none is cached and none is loading; the observer in
        // observeViewModels passes the result to the adapter.
        if ((SessionHelper.getAppConfig().value == null) && SessionHelper.isAppConfigLoading().value == false) {
            val context = getContext()
            if (context != null) {
                SessionHelper.loadAppConfig(
                    context,
                    {},
                    {},
                )
            }
        }
    }

    /**
     * Calls the restricted MenuBuilder API so that menu item icons are shown in the overflow menu.
     */
    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setOnMenuItemClickListener(this)
        (binding.toolbar.menu as MenuBuilder).setOptionalIconsVisible(true)

        binding.locationText.text = SessionHelper.getLocationName(requireContext())

        binding.swipeRefresh.setColorSchemeResources(R.color.primary)
        binding.swipeRefresh.setOnRefreshListener { refreshList() }

        // The adapter gets the section title and the NEARBY_MATCHINGS source shared by all
        // instances.
        recyclerAdapter = NearbyMatchingsAdapter(
            requireContext().getString(R.string.matching_nearby_title),
            matchingsSource
        )
        recyclerAdapter.isFreeUser = (SessionHelper.getUserLiveData().value?.premiumLevel ?: 10) < 5
        // A view made on return gets only the last state: its adapter shows what was loaded.
        recyclerAdapter.setItems(invitesViewModel.source().list)
        binding.recyclerView.adapter = recyclerAdapter

        // Requests pages of 15 items and fetches the next page from the invites source when the
        // layout manager asks for it.
        val layoutManager = object : LazyLoadingLayoutManager(requireContext()) {
            override val pageSize: Int
                get() = 15

            override fun loadNextPage() {
                invitesViewModel.source().loadMore()
            }
        }
        binding.recyclerView.layoutManager = layoutManager
        // Only inside MainActivity does the tab enable the bottom navigation and use the
        // activity's shared item decoration.
        if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).setHasBottomNav(true)
            binding.recyclerView.addItemDecoration((requireActivity() as MainActivity).itemDecoration)
        }

        recyclerAdapter.setListener(object : NearbyMatchingsAdapter.Listener {
            // A click and a press both open the matching detail with the MAIN trigger.
            override fun onMatchingClick(matching: Matching, position: Int) {
                val trigger = Trigger.MAIN.value
                this@NearbyMatchingsFragment.findNavController()
                    .navigate(MatchingNavigation.actionMatchingDetail(matching.id, trigger))
            }

            override fun onMatchingPress(matching: Matching) {
                val trigger = Trigger.MAIN.value
                this@NearbyMatchingsFragment.findNavController()
                    .navigate(MatchingNavigation.actionMatchingDetail(matching.id, trigger))
            }

            // Reports the click with its position and source while ignoring the report's outcome,
            // then opens the ad URL in a Custom Tab or through an external VIEW intent.
            override fun onAdClick(ad: Ad, position: Int) {
                adsViewModel.reportClick(
                    ad.id,
                    position,
                    MatchingsSource.NEARBY_MATCHINGS,
                    { },
                    { })
                if (ad.openUrlInWebView) {
                    val customTabsIntent = CustomTabsIntent.Builder().build()
                    customTabsIntent.launchUrl(requireContext(), Uri.parse(ad.url))
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(ad.url))
                    startActivity(intent)
                }
            }

            override fun onCardClick(card: Card) {
                val url = card.url
                if (url != null) {
                    // Create-matching links are recognized by a case-insensitive suffix in four
                    // forms, so a URL ending in "/M/C/" also opens the create screen instead of
                    // the browser.
                    if (url.endsWith("/matching/create", true) ||
                        url.endsWith("/matching/create/", true) ||
                        url.endsWith("/m/c", true) ||
                        url.endsWith("/m/c/", true)
                    ) {
                        val intent =
                            Intent(requireContext(), CreateEditMatchingActivity::class.java)
                        val user = SessionHelper.getUserLiveData().value
                        if (user != null)
                            intent.putExtra("userGender", user.gender)
                        intent.putExtra("trigger", Trigger.MAIN.value)
                        // The result comes back through onActivityResult, which forwards it to
                        // MainActivity.
                        startActivityForResult(intent, 46291)
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(card.url))
                        // Any other card URL opens through a VIEW intent with the content-card
                        // trigger. If starting it throws, for example because no app handles the
                        // URL, an error dialog is shown instead.
                        try {
                            intent.putExtra(
                                "trigger",
                                Trigger.BRAZE_CONTENT_CARD.value
                            )
                            requireActivity().startActivity(intent)
                        } catch (e: Exception) {
                            ErrorNoticeDialog(requireContext()).create().show()
                        }
                    }
                }
            }

            override fun onUserClick(user: User) {
                val trigger = Trigger.MAIN.value
                this@NearbyMatchingsFragment.findNavController()
                    .navigate(UserNavigation.actionUserDetail(user.id, trigger))
            }

            // A null banner does nothing. Otherwise the open is tracked before the banner URL is
            // launched.
            override fun onInfoBannerClick(banner: AppConfigBanner?) {
                if (banner != null) {
                    AnalyticsTracker.getInstance().trackFirebaseEvent(requireContext(), "info_banner_open")
                    val url = banner.url
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                }
            }

            // The banner argument is not used; the premium screen always opens with the same
            // product identifier and the MAIN_BANNER trigger.
            override fun onPremiumBannerClick(banner: AppConfigBanner?) {
                FullscreenPremiumActivity.start(
                    getContext(),
                    "co.solsatra.v2.premium_6m",
                    Trigger.MAIN_BANNER
                )
            }
        })

        // The tracker watches the list for the view's lifetime. Its loader sends each batch
        // through the invites view model and passes the success and error callbacks straight back.
        impressionTracker = ImpressionTracker(
            binding.recyclerView,
            recyclerAdapter,
            layoutManager,
            viewLifecycleOwner
        ).also {
            it.setImpressionLoader(object : ImpressionLoader {
                override fun send(
                    impressionList: List<Impression>,
                    success: () -> Unit,
                    error: (EndpointError) -> Unit
                ) {
                    invitesViewModel
                        .sendImpressions(impressionList, { success.invoke() }, { error.invoke(it) })
                }
            })
        }

        binding.button.setOnClickListener {
            // Launches the location picker under the request code that onActivityResult checks to
            // update the label.
            startActivityForResult(Intent(requireActivity(), ChooseUserLocationActivity::class.java), 36457)
        }

        // itemCount is read live from the invites source, so the mediator always sees the current
        // size rather than a snapshot.
        this.listEventMediator = object :
            PagingScrollHelper(binding.recyclerView, binding.swipeRefresh, binding.layout, recyclerAdapter) {
            override val itemCount: Int
                get() = invitesViewModel.source().size()
        }

        observeViewModels()
        // Shows the toolbar only inside MainActivity; onDestroy hides it again.
        if (requireActivity() is MainActivity)
            (requireActivity() as MainActivity).setToolbarVisible(true)
    }

    /**
     * Keeps the controller so that onDestroy can unregister the listener without looking it up
     * again.
     */
    private fun setupNavigation() {
        val navController = findNavController()
        navController.addOnDestinationChangedListener(destinationListener)
        this.navController = navController
    }

    companion object {
        private val TAG: String = NearbyMatchingsFragment::class.java.getSimpleName()
        private val matchingsSource: MatchingsSource = MatchingsSource.NEARBY_MATCHINGS
        /**
         * Lives in the companion object, so one flag is shared by every instance and persists
         * while the process runs until onResume consumes it.
         */
        private var refreshOnResume = false

        /** Asks the tab to reload its list when it shows next (the location changed). */
        @JvmStatic
        fun setRefreshOnResume(refresh: Boolean) {
            refreshOnResume = refresh
        }
    }
}
