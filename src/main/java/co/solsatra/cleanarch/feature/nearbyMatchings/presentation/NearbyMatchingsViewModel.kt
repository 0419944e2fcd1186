/*
 * Drives the nearby matchings screen by merging several domain flows into one UiState and passing
 * one-off results through a channel. The init block starts separate collectors in viewModelScope.
 * One combines user, app config and matchings to derive loading, error and banners. Others follow
 * sort option, city name, location with search radius, and filter. It then fetches the default
 * likes and subscribes to Braze content cards. Every writer goes through update with copy, so it
 * changes only the fields it names. Content cards and the info banner are linked: a non-empty card
 * list suppresses the info banner in both the card callback and the main collector.
 */
package co.solsatra.cleanarch.feature.nearbyMatchings.presentation

import F7.LikesRequest
import K3.LoadingState
import O3.SettingsRepository
import R5.FilterDefaults
import R5.SortSettings.SortOption
import R5.UseCases
import S5.GetFilterUseCase
import T5.Navigator
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bb.AppUpdateManager
import co.solsatra.Trigger
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.AppConfigBanner
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Impression
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.models.cards.Card
import com.google.firebase.crashlytics.FirebaseCrashlytics
import f7.AnalyticsEvent
import com.braze.Braze
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NearbyMatchingsViewModel(
    private val useCases: UseCases,
    val appUpdateManager: AppUpdateManager,
    private val braze: Braze,
    private val settingsRepository: SettingsRepository,
    private val getFilterUseCase: GetFilterUseCase,
) : ViewModel() {

    companion object {
        private val TAG = NearbyMatchingsViewModel::class.java.simpleName
    }

    sealed class InAppUpdateContentCard

    /**
     * Immutable snapshot rendered by the screen. Fields such as sortBy, matchings and isLoading
     * stay null until their source first delivers a value, and the sort collector relies on that
     * null to treat the first option it sees as a change.
     */
    data class UiState(
        val cityName: String = "",
        val matchings: List<Any>? = null,
        val sortBy: SortOption? = null,
        val isLoading: LoadingState? = null,
        val isLoadingAppConfig: Boolean = false,
        val error: EndpointError? = null,
        val appConfig: AppConfig? = null,
        val hasProfilePicture: Boolean = false,
        val scrollToTop: Boolean = false,
        val isFilterApplied: Boolean = false,
        val contentCards: List<Card>? = null,
        val inAppUpdateContentCard: InAppUpdateContentCard? = null,
        val infoBanner: AppConfigBanner? = null,
        val premiumBanner: AppConfigBanner? = null,
    )

    private val mutableState = MutableStateFlow(UiState())
    val state = mutableState.asStateFlow()

    /**
     * With a rendezvous channel, send suspends until a collector of eventFlow receives, so events
     * are never buffered. receiveAsFlow hands each event to only one collector.
     */
    private val events = Channel<TemplatesEvent>(Channel.RENDEZVOUS)
    val eventFlow = events.receiveAsFlow()

    private val navigator = Navigator(this)

    // Subscribe and observe Braze content card updates
    private var eventSubscriber = IEventSubscriber<ContentCardsUpdatedEvent> { event ->
        onContentCardsUpdated(event)
    }

    /**
     * Last location and radius seen by the location collector; null and 0 mean nothing has been
     * recorded yet.
     */
    private var location: Location? = null
    private var searchRadius = 0

    sealed class TemplatesEvent {
        data object NoTemplatesFoundEvent : TemplatesEvent()
        data object TemplatesFoundEvent : TemplatesEvent()
        class NewPremiumNavigation(private val trigger: Trigger) : TemplatesEvent()
        class OldPremiumNavigation(private val trigger: Trigger) : TemplatesEvent()
        class PromotionPremiumNavigation(private val trigger: Trigger) : TemplatesEvent()
    }

    init {
        observeAppUpdates()
        // Main state
        viewModelScope.launch {
            // combine emits nothing until each of the three flows has emitted once, then
            // recomputes on every later emission from any of them.
            combine(
                useCases.observeUser().execute(),
                useCases.observeAppConfig().execute(),
                useCases.observeMatchings().execute()
            ) { user, appConfig, matchingsPage ->
                // Wait for all to be loaded before showing something
                val loading = if (user.isLoading() || appConfig.isLoading()) {
                    // Loading is reported while either user or app config is still loading, and
                    // only after both finish does the matchings page's own loading state decide.
                    LoadingState.Loading
                } else {
                    matchingsPage.loadingState()
                }

                // Get error
                val error: EndpointError? = appConfig.error() ?: user.error() ?: matchingsPage.error()
                // Errors are picked in order: app config, then user, then matchings. Whichever
                // source failed, retry refreshes user and app config and fetches the default likes
                // again.
                error?.setOnRetry {
                    viewModelScope.launch {
                        useCases.refreshUser().execute()
                        useCases.refreshAppConfig().execute()
                        useCases.fetchLikes().execute(LikesRequest.Default)
                    }
                }

                // Profile picture
                val hasProfilePicture = user.data()?.picture?.isPlaceholder() == false

                // Premium level
                val premiumLevel = user.data()?.premiumLevel ?: 10

                // Country
                val country = user.data()?.currentCity?.country?.lowercase()

                // Info and premium banner
                val hasCardAvailable = state.value.contentCards.isNullOrEmpty().not()
                // Reads the current state, so the info banner is shown only when no content cards
                // are held. For example, two cards give null here even if the config banner is
                // active.
                val infoBanner = if (!hasCardAvailable) {
                    appConfig.data()?.infoBanner.takeIf { it?.isActive() == true }
                } else null
                // Needs both a premiumLevel below 5 and a lowercased country in the set. Missing
                // user data gives level 10 and a null country, so there is no banner. A user with
                // level 3 in "DE" gets the active config banner; level 5 gets null.
                val premiumBanner = if (premiumLevel < 5 && country in setOf("de", "at", "no", "ch")) {
                    appConfig.data()?.premiumBanner.takeIf { it?.isActive() == true }
                } else null

                // Emit new state
                mutableState.update {
                    // The copy keeps cityName, sortBy, scrollToTop, isFilterApplied and
                    // contentCards from the current state. orEmpty makes matchings non-null after
                    // the first emission.
                    it.copy(
                        matchings = matchingsPage.data().orEmpty(),
                        isLoading = loading,
                        isLoadingAppConfig = appConfig.isLoading(),
                        error = error,
                        appConfig = appConfig.data(),
                        hasProfilePicture = hasProfilePicture,
                        infoBanner = infoBanner,
                        premiumBanner = premiumBanner,
                    )
                }
            }.collect()
        }

        // Sort option
        viewModelScope.launch {
            // The first option always passes because sortBy starts null. Later, only a different
            // option updates state and refetches likes, so repeats are ignored.
            settingsRepository.observeSortOption().collect { sortOption ->
                if (mutableState.value.sortBy == null || sortOption != mutableState.value.sortBy) {
                    mutableState.update { it.copy(sortBy = sortOption) }
                    dispatchEvent(LikesRequest.Default)
                }
            }
        }

        // City name
        viewModelScope.launch {
            useCases.observeCityName().execute().collect { cityName ->
                mutableState.update { it.copy(cityName = cityName) }
            }
        }

        // Initial location, search radius
        viewModelScope.launch {
            // The first emission only records values. Later changes set scrollToTop only once a
            // non-null location and a non-zero radius are stored. For example, stored radius 20
            // with a new radius 30 scrolls to top, but a stored radius of 0 never does.
            combine(
                useCases.observeLocation().execute(),
                useCases.observeSearchRadius().execute()
            ) { location, searchRadius ->
                // Location or search radius changed? Scroll to top
                if (this@NearbyMatchingsViewModel.location != null
                    && this@NearbyMatchingsViewModel.searchRadius != 0
                    && (location != this@NearbyMatchingsViewModel.location || searchRadius != this@NearbyMatchingsViewModel.searchRadius)
                ) {
                    mutableState.update { it.copy(scrollToTop = true) }
                }

                // Save initial location, search radius
                this@NearbyMatchingsViewModel.location = location
                this@NearbyMatchingsViewModel.searchRadius = searchRadius
            }.collect()
        }

        // Init filter
        viewModelScope.launch {
            getFilterUseCase.execute().collect { filterParams ->
                val isFilterApplied = filterParams != FilterDefaults.default()
                mutableState.update { it.copy(isFilterApplied = isFilterApplied) }
            }
        }

        // Runs once at creation. The sort collector can trigger another default fetch when its
        // first option arrives.
        dispatchEvent(LikesRequest.Default)

        // Subscribe to content card updates
        subscribeToContentCards()
    }

    // InAppUpdateManager
    private fun observeAppUpdates() {
        viewModelScope.launch {
            appUpdateManager.requestUpdateInfo().addOnSuccessListener { state ->
                state.updateAvailability()
                state.availableVersionCode()
                state.installStatus()
            }
        }
    }

    private fun onContentCardsUpdated(contentCardsUpdateEvent: ContentCardsUpdatedEvent) {
        mutableState.update { currentState ->
            // Sort by pinned
            val cards = contentCardsUpdateEvent.allCards
                .sortedWith(compareBy({ card -> !card.isPinned }, { -it.updated }))
                .filter { !it.isExpired }

            // Mirrors the main collector's rule: a non-empty card list clears the info banner,
            // while an empty list keeps whatever banner is there.
            currentState.copy(
                contentCards = cards,
                infoBanner = if (cards.isNotEmpty()) null else currentState.infoBanner,
            )
        }
    }

    // This function subscribes to content card updates from Braze
    private fun subscribeToContentCards() {
        try {
            // Removing before subscribing keeps the same subscriber from being registered twice.
            // The refresh request makes Braze deliver cards to eventSubscriber.
            braze.removeSingleSubscription(eventSubscriber, ContentCardsUpdatedEvent::class.java)
            braze.subscribeToContentCardsUpdates(eventSubscriber)
            braze.requestContentCardsRefresh(false)
        } catch (e: Exception) {
            // Failures are only recorded, not rethrown, so construction of the view model still
            // completes.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun clearStatusFlags() {
        mutableState.update { it.copy(inAppUpdateContentCard = null) }
    }

    fun trackMatchingView(matchingId: Long, position: Int, nearbyMatchings: ViewKey) {
        // Launched in viewModelScope, so pending tracking is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            useCases.trackView().execute(matchingId, position, nearbyMatchings).run {
                toString()
            }
        }
    }

    fun trackMatchingLocation(
        matchingId: Long,
        position: Int,
        latitude: Double,
        longitude: Double,
        accuracy: Double,
        speed: Double,
        viewKey: ViewKey,
    ) {
        viewModelScope.launch {
            useCases.trackLocation().execute(
                matchingId,
                position,
                latitude,
                longitude,
                accuracy,
                speed,
                viewKey,
            ).run {
                toString()
            }
        }
    }

    fun trackImpressions(impressions: List<Impression>) {
        // Each impression becomes its own analytics event; an empty list tracks nothing.
        for (impression in impressions) {
            useCases.analytics().track(AnalyticsEvent.ImpressionViewed(impression))
        }
    }

    fun refreshContentCards() {
        braze.requestContentCardsRefresh(false)
    }

    fun resetFilterState() {
        // Until this is called, scrollToTop stays true in every later state, because the location
        // collector only ever sets it.
        mutableState.update { it.copy(scrollToTop = false) }
    }

    fun onTriggerClicked(trigger: Trigger) {
        useCases.analytics().track(AnalyticsEvent.PremiumTriggerClicked(trigger))
    }

    fun onCloseClicked() {
        useCases.analytics().track(AnalyticsEvent.CloseClicked)
    }

    fun onTriggerBannerClicked(trigger: Trigger) {
        useCases.analytics().track(AnalyticsEvent.TriggerBannerClicked(trigger))
    }

    override fun onCleared() {
        super.onCleared()
        // Unsubscribe from Braze content card updates
        braze.removeSingleSubscription(eventSubscriber, ContentCardsUpdatedEvent::class.java)
    }

    fun completeInAppUpdate() {
        viewModelScope.launch {
            // completeUpdate is reached only when the update info request succeeds.
            appUpdateManager.requestUpdateInfo().addOnSuccessListener { state ->
                state.completeUpdate()
            }
        }
    }

    fun dispatchEvent(likesRequest: LikesRequest) {
        viewModelScope.launch {
            // The result is not read here; the screen state changes only through the flows
            // observed in init.
            useCases.fetchLikes().execute(likesRequest)
        }
    }

    /**
     * Passes 8000 as the second argument of fetchTemplates. A list with at least one element sends
     * TemplatesFoundEvent; a null response, non-list data or an empty list sends
     * NoTemplatesFoundEvent. Because the channel is rendezvous, the coroutine waits there until
     * the event is received.
     */
    fun loadMatchings(likesRequest: LikesRequest) {
        viewModelScope.launch {
            // Get response
            val response = useCases.fetchTemplates().execute(likesRequest, (8 * 1000).toLong())

            // Retry on error
            with(response?.error()) {
                // Retry calls loadMatchings again with the same request, which starts a new
                // coroutine and a new fetch.
                this?.setOnRetry {
                    loadMatchings(likesRequest)
                }
            }

            // Event
            (response?.data() as? List<*>)?.size?.takeIf { it > 0 }
                ?.let { events.send(TemplatesEvent.TemplatesFoundEvent) }
                ?: events.send(TemplatesEvent.NoTemplatesFoundEvent)
        }
    }

    fun openPremium(trigger: Trigger) {
        // Takes only the first emission of the app config flow, whose data may be null, and lets
        // AppConfig.navigateToPremium pick the route. The when is exhaustive, mapping each of the
        // three PremiumNav values to one navigation event carrying the trigger.
        viewModelScope.launch {
            // Get app config
            val appConfig = useCases.observeAppConfig().execute().firstOrNull()?.data()

            // Check app config
            val event = when (AppConfig.navigateToPremium(appConfig, trigger)) {
                AppConfig.Companion.PremiumNav.PROMOTION -> TemplatesEvent.PromotionPremiumNavigation(trigger)
                AppConfig.Companion.PremiumNav.OLD -> TemplatesEvent.OldPremiumNavigation(trigger)
                AppConfig.Companion.PremiumNav.NEW -> TemplatesEvent.NewPremiumNavigation(trigger)
            }
            events.send(event)
        }
    }
}
