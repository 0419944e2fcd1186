/*
 * Runs the main screen's state and event hub. It prepares the session, watches login state and,
 * once logged in, starts coroutines that fill one UiState flow and gather prompts (data consent,
 * matches, premium dialogs, app updates, purchases) as PriorityEvents in a set. After each change
 * the highest-priority event is emitted on sharedEventFlow, and it stays queued until one of the
 * remove methods drops its kind and emits the next one. One-shot navigation (welcome, logout,
 * premium screens) goes through a separate rendezvous channel, and tab changes go through
 * TabNavigator.
 */
package co.solsatra

import v1.SessionHelper
import analytics.AnalyticsEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.BillingClientUtil
import co.solsatra.cleanarch.data.model.DialogType
import co.solsatra.cleanarch.domain.model.DataConsentAbTestVersion
import co.solsatra.cleanarch.domain.model.ShareEvent
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.AppConfig.Companion.PremiumNav
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.UnreadBadges
import co.solsatra.endpoint.objects.User
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.lifecycle.HiltViewModel
import events.PriorityEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import maintab.MainTab
import navigation.TabNavigator
import profiletab.ProfileTab
import refresh.RefreshType
import repository.AppRepository
import repository.SettingsRepository
import searchtab.SearchTab
import javax.inject.Inject
import usecases.UseCases

@HiltViewModel
class MainViewModel @Inject constructor(
    private val useCases: UseCases,
    private val settingsRepository: SettingsRepository,
    private val billingClientUtil: BillingClientUtil,
    val appUpdateManager: AppUpdateManager,
    private val appRepository: AppRepository
) : ViewModel() {

    companion object {
        private val TAG = MainViewModel::class.java.simpleName
    }

    /**
     * One-shot navigation signals sent through eventChannel. Unlike PriorityEvents they are not
     * queued or ranked.
     */
    sealed class MainEvent {

        data object LogoutCompletedEvent : MainEvent()

        data object NavigateToWelcomeEvent : MainEvent()

        data object ResumeOnboardingFlowEvent : MainEvent()

        class NavigateToPromotionPremiumEvent(val trigger : Trigger) : MainEvent()

        class NavigateToOldPremiumEvent(val source: String?, val trigger: Trigger) : MainEvent()

        class NavigateToNewPremiumEvent(val source: String?, val trigger: Trigger) : MainEvent()
    }

    /** App UI represented by a single immutable state */
    data class UiState(
        val unreadBadges: UnreadBadges? = null,
        val currentUser: User? = null,
        val error: EndpointError? = null,
        val abTestDefaultPremiumScreen: String = "",
        val isDevelopmentMode: Boolean = false,
        val isOnboardingFlow: Boolean = false,
        val isLoggingOut: Boolean = false
    )

    /**
     * Public flag that is not read anywhere in this class.
     */
    var isSharing = false
    /**
     * Set to true only while onPurchaseCompleted is validating a purchase.
     */
    private var isPurchaseInProgress = false
    private var isDialogPending = false
    private var isPremiumDialogShown = false // Prevent repeated dialog
    /**
     * Every remove method resets this to null before it dispatches again.
     */
    var pendingEvent: PriorityEvent? = null
    /**
     * Pending prompts, ranked by pickHighestPriorityEvent. An event equal to one already held is
     * not added again. Insertion order is kept, so it decides ties.
     */
    private val eventQueue = LinkedHashSet<PriorityEvent>()

    // UI State _ immutable to the UI
    private val _uiState = MutableStateFlow(UiState())
    /**
     * Read-only view of _uiState. Every write goes through update with copy, so concurrent writers
     * each change only their own fields.
     */
    val uiState = _uiState.asStateFlow()

    // Channels -->
    private val eventChannel = Channel<MainEvent>()
    /**
     * Channel() has no buffer, so send suspends until a collector takes the event. receiveAsFlow
     * hands each event to a single collector only.
     */
    val eventFlow = eventChannel.receiveAsFlow()

    // Queued events, dispatched by priority
    private val refreshChannel = MutableSharedFlow<PriorityEvent>()
    /**
     * No replay and no buffer. If nobody is subscribed, an emit is dropped, but the event stays in
     * eventQueue, so a later dispatch sends it again.
     */
    val sharedEventFlow = refreshChannel.asSharedFlow()

    // For Preventing intialization of the app multiple times
    private var isInitialized = false

    /**
     * prepareSession finishes before login state is observed. Every true value runs
     * launchObservers again, not only the first one.
     */
    init {
        viewModelScope.launch {
            useCases.prepareSession()
            appRepository.observeLoginState()
                .collect { isLoggedIn ->
                    if (isLoggedIn) launchObservers()
                    // With no stored session the screen goes on to the welcome screen.
                    else eventChannel.send(MainEvent.NavigateToWelcomeEvent)
                }
        }
        // Development mode
        _uiState.update { currentState ->
            currentState.copy(isDevelopmentMode = settingsRepository.isDevelopmentMode())
        }
    }

    /**
     * Returns the event without removing it, so repeated dispatches resend the same event until a
     * remove method drops it. Returns null when the queue is empty or onboarding is active. Ties
     * keep the earlier event because the comparison is strict: with priorities 3, 7, 7 in
     * insertion order, the first 7 wins.
     */
    private fun pickHighestPriorityEvent(): PriorityEvent? {
        // Don't interrupt onboarding flow
        if (uiState.value.isOnboardingFlow) return null
        var highest: PriorityEvent? = null
        for (event in eventQueue) {
            if (highest == null || event.priority > highest.priority) {
                highest = event
            }
        }
        return highest
    }

    // LOAD SETTINGS
    private fun loadSettings() {
        // Fire-and-forget: callers do not wait for settings to load.
        viewModelScope.launch { useCases.loadSettings() }
    }

    // Launch all observers
    private fun launchObservers() {

        // Check for app updates
        observeAppUpdates()

        // Update settings
        loadSettings()

        // Fetch current user
        refreshUser()

        // Data consent A/B test
        viewModelScope.launch {
            // Only the Main variant of the test queues the consent prompt. Other versions add
            // nothing.
            if (useCases.dataConsentAbTest.fetchVersion() == DataConsentAbTestVersion.Main) {
                eventQueue.add(PriorityEvent.DataConsent)
                pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }
            }
        }

        // Observe current user
        viewModelScope.launch {
            // Each result replaces both user and error, so a success clears an earlier error.
            useCases.observeCurrentUser()
                .collect { result ->
                    _uiState.update { it.copy(currentUser = result.data, error = result.error) }
                }
        }

        // Observe unread badges
        viewModelScope.launch {
            useCases.observeUnreadBadges()
                .collect { badges ->
                    _uiState.update { it.copy(unreadBadges = badges) }
                }
        }

        // Observe default premium screen A/B test
        viewModelScope.launch {
            useCases.observeAbTestPremiumScreen()
                .collect { screen ->
                    _uiState.update { it.copy(abTestDefaultPremiumScreen = screen) }
                }
        }

        // Send Store config
        viewModelScope.launch { useCases.refreshPlans() }

        // Observe Home Radar configs
        viewModelScope.launch { useCases.fetchHomeConfig() }

        // Refresh message requests and conversations
        viewModelScope.launch {
            // Sequential: conversations refresh only after message requests finish.
            useCases.refreshMessageRequests(RefreshType.All)
            useCases.refreshConversations(RefreshType.All)
        }

        // Fetch matching for Matches Event
        viewModelScope.launch {
            val matching = useCases.fetchMatching().data
            // The queue changes 3000 ms after the fetch returns. A null result removes stale
            // Matches events instead of leaving them queued.
            delay(3000)
            // Update events
            if (matching != null) eventQueue.add(PriorityEvent.Matches(matching))
            // Clear only Matches events
            else eventQueue.removeAll { it is PriorityEvent.Matches }
            // Dispatch highest priority
            pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }
        }

        // Observe app config
        viewModelScope.launch {
            // Checks premium status on every non-null config until a dialog has been queued. After
            // that isPremiumDialogShown stops further checks.
            useCases.observeAppConfig()
                .collect { result ->
                    if (result.data != null && !isPremiumDialogShown) checkPremiumStatus(false)
                }
        }
    }

    /**
     * This and the following remove methods share one pattern: clear pendingEvent, drop one kind
     * of event from the queue, then emit whatever now ranks highest.
     */
    fun removeDataConsentEvent() {
        viewModelScope.launch {
            pendingEvent = null
            eventQueue.remove(PriorityEvent.DataConsent)
            pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }
        }
    }

    fun removeNavigateToWelcomeEvent() {
        viewModelScope.launch {
            pendingEvent = null
            eventQueue.remove(PriorityEvent.NavigateToWelcome)
            pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }
        }
    }

    fun removeResumeEvent() {
        viewModelScope.launch {
            pendingEvent = null
            eventQueue.remove(PriorityEvent.Resume)
            pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }
        }
    }

    fun removeNavigateToNewPremiumEvent() {
        viewModelScope.launch {
            pendingEvent = null
            eventQueue.remove(PriorityEvent.NavigateToNewPremium)
            pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }
        }
    }

    fun removePremiumEvents() {
        viewModelScope.launch {
            pendingEvent = null
            // Removes every PremiumDialog, whatever dialog it carries.
            eventQueue.removeAll { it is PriorityEvent.PremiumDialog }
            pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }
        }
    }

    fun removeMatchesEvents() {
        viewModelScope.launch {
            pendingEvent = null
            eventQueue.removeAll { it is PriorityEvent.Matches }
            pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }
        }
    }

    fun removeOnboardingEvents() {
        viewModelScope.launch {
            pendingEvent = null
            eventQueue.remove(PriorityEvent.Onboarding)
            pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }
        }
    }

    fun removePremiumCheckEvents() {
        viewModelScope.launch {
            pendingEvent = null
            eventQueue.remove(PriorityEvent.PremiumCheck)
            pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }
        }
    }

    fun removePurchaseEvents() {
        viewModelScope.launch {
            pendingEvent = null
            // Clears every stage of a purchase at once, including a PurchaseStarted left behind
            // when validation produced neither data nor error.
            eventQueue.removeAll {
                it is PriorityEvent.PurchaseStarted ||
                        it is PriorityEvent.PurchaseCompleted ||
                        it is PriorityEvent.UnknownPurchase
            }
            pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }
        }
    }

    /**
     * Pass dispatch = false to drop the update prompt without emitting a replacement event.
     */
    fun removeAppUpdateEvents(dispatch: Boolean = true) {
        viewModelScope.launch {
            pendingEvent = null
            // Remove from events queue
            eventQueue.removeAll { it is PriorityEvent.AppUpdate }
            if (dispatch) {
                pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }
            }
        }
    }

    // Observe Premium Dialog
    private fun checkPremiumStatus(relunch: Boolean) {
        // The relunch flag is passed straight to fetchPremiumDialog. An emit happens even when
        // nothing was added, so removing dialogs can surface a lower-priority event.
        viewModelScope.launch {
            val response = useCases.fetchPremiumDialog(relunch)
            val premiumDialog = response.data

            // A missing dialog and NO_DIALOG are handled the same way: no premium prompt stays
            // queued.
            if (premiumDialog == null || premiumDialog.type == DialogType.NO_DIALOG) {
                // Remove only premium status events
                eventQueue.removeAll { it is PriorityEvent.PremiumDialog }
            } else {
                // Refresh likes or visitors for the dialog
                when (premiumDialog.type) {
                    // Only these two dialog types need fresh list data before they are shown.
                    DialogType.LIKES_DIALOG -> useCases.refreshLikes(RefreshType.All)
                    DialogType.PROFILE_VISITORS_DIALOG -> useCases.refreshVisitors(RefreshType.All)
                    else -> {}
                }
                // Refresh store json
                useCases.refreshPlans()
                // Update events queue
                eventQueue.add(PriorityEvent.PremiumDialog(premiumDialog))
                // Set only when a dialog is actually queued, so the app-config observer keeps
                // retrying until then.
                isPremiumDialogShown = true
            }

            // Dispatch highest priority
            pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }

            // Log any errors
            response.error?.let { error ->
                FirebaseCrashlytics.getInstance().log("CheckPremiumStatusTask error: $error.message")
            }
        }
    }

    /**
     * The launch only registers a Task listener. Because that callback is not a coroutine, a new
     * launch is needed to call the suspending emit.
     */
    fun observeAppUpdates(isOnFront: Boolean = true) {
        viewModelScope.launch {
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener { info ->
                    if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        info.updatePriority() == 5 &&
                        info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                        // Queued only when an update is available, its priority is exactly 5 and
                        // an immediate update is allowed. With isOnFront false the event waits for
                        // a later dispatch such as pushPendingEvent.
                        viewModelScope.launch {
                            eventQueue.add(PriorityEvent.AppUpdate(info))
                            if (isOnFront) {
                                pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Queues an update prompt when an immediate update started earlier is still running. It always
     * dispatches, unlike observeAppUpdates.
     */
    fun checkUpdateInProgress() {
        viewModelScope.launch {
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener { info ->
                    if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                        viewModelScope.launch {
                            eventQueue.add(PriorityEvent.AppUpdate(info))
                            pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }
                        }
                    }
                }
        }
    }

    // BILLING UTILITY -->
    private suspend fun processInAppPurchase(purchase: Purchase) {
        // Acknowledged purchases were already handled, so they produce no events.
        if (purchase.isAcknowledged) return

        // Every product in the purchase is validated with the same token and billing details. A
        // null source is sent as an empty string. Each product that validates adds its own
        // PurchaseCompleted.
        purchase.products.forEach { productId ->
            val result = useCases.validateInAppPurchase(
                purchase.purchaseToken,
                billingClientUtil.source.orEmpty(),
                billingClientUtil.trigger,
                billingClientUtil.price,
                billingClientUtil.currencyCode,
                null
            )
            if (result.data != null) {
                eventQueue.add(PriorityEvent.PurchaseCompleted(productId))
                pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }
            }
        }
    }

    /**
     * Subscription flow: PurchaseStarted is queued and dispatched before validation, so the UI can
     * react while the server call runs.
     */
    private suspend fun processSubscriptionPurchase(purchase: Purchase) {
        if (purchase.isAcknowledged) return

        // Update events queue
        eventQueue.add(PriorityEvent.PurchaseStarted)
        // Dispatch highest priority
        pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }

        // The product id is unused here. The completed event takes its id from the validated plan
        // instead.
        purchase.products.forEach { _ ->
            val result = useCases.validateSubscription(
                purchase.purchaseToken,
                billingClientUtil.source.orEmpty(),
                billingClientUtil.trigger,
                billingClientUtil.price,
                billingClientUtil.currencyCode
            )

            // An error wins over an active plan
            var purchaseEvent: PriorityEvent? = null
            result.data?.let { plan ->
                purchaseEvent = PriorityEvent.PurchaseCompleted(plan.productId)
            }
            // Checked after the data, so when a result carries both, UnknownPurchase replaces
            // PurchaseCompleted. With neither, nothing is queued and PurchaseStarted stays until
            // removePurchaseEvents.
            result.error?.let {
                purchaseEvent = PriorityEvent.UnknownPurchase
            }

            purchaseEvent?.let { event ->
                // Update events queue
                eventQueue.add(event)
                // Dispatch highest priority
                pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }
            }
        }
    }

    /**
     * The conversations tab is selected only when resetMessages is true and the refresh returned
     * data. A null result or null data changes nothing.
     */
    fun refreshConversations(refreshType: RefreshType? = null, resetMessages: Boolean = false) {
        viewModelScope.launch {
            val result = useCases.refreshConversations(refreshType)

            val response = result?.data
            if (resetMessages && response != null) {
                TabNavigator.send(TabNavigator.Event.MainTabSelected(MainTab.CONVERSATIONS, false))
            }
        }
    }

    /** The profile tab's load of the current user. */
    val loader = SessionHelper.UserLoader

    fun refreshUser() {
        viewModelScope.launch { useCases.refreshCurrentUser() }
    }

    fun refreshLikes() {
        viewModelScope.launch { useCases.refreshLikes(RefreshType.All) }
    }

    fun refreshLikesOfType(refreshType: RefreshType) {
        viewModelScope.launch { useCases.refreshLikes(refreshType) }
    }

    fun refreshMatches(refreshType: RefreshType) {
        viewModelScope.launch { useCases.refreshMatches(refreshType) }
    }

    fun refreshCrushes(refreshType: RefreshType) {
        viewModelScope.launch { useCases.refreshCrushes(refreshType) }
    }

    fun refreshVisitors() {
        viewModelScope.launch { useCases.refreshVisitors(RefreshType.All) }
    }

    fun refreshVisitorsOfType(refreshType: RefreshType) {
        viewModelScope.launch { useCases.refreshVisitors(refreshType) }
    }

    fun refreshPlans() {
        viewModelScope.launch { useCases.refreshPlans() }
    }

    fun refreshAccount(refreshType: RefreshType) {
        viewModelScope.launch { useCases.refreshAccount(refreshType) }
    }

    fun refreshFeed(refreshType: RefreshType) {
        viewModelScope.launch { useCases.refreshFeed(refreshType) }
    }

    fun refreshFavorites(refreshType: RefreshType) {
        viewModelScope.launch { useCases.refreshFavorites(refreshType) }
    }

    fun trackEvent(event: AnalyticsEvent) {
        viewModelScope.launch { useCases.eventTracker.track(event) }
    }

    // BILLING FLOW -->
    fun onPurchaseCompleted(purchase: Purchase, currentDestinationId: Int?) {
        // A null destination id sends the purchase down the in-app path, and any id sends it down
        // the subscription path. The flag goes back to false only after validation completes.
        viewModelScope.launch {
            isPurchaseInProgress = true
            if (currentDestinationId == null) processInAppPurchase(purchase)
            else processSubscriptionPurchase(purchase)
            isPurchaseInProgress = false
        }
    }

    fun queryBillingProducts() {
        // Runs on the IO dispatcher and does nothing if the billing client cannot connect.
        viewModelScope.launch(Dispatchers.IO) {
            if (billingClientUtil.ensureConnected()) {
                // "subs" and "inapp" are the Play Billing product-type strings. The two child
                // launches query and process both types in parallel.
                val subsParams = QueryPurchasesParams.newBuilder().setProductType("subs").build()
                val inAppParams = QueryPurchasesParams.newBuilder().setProductType("inapp").build()
                launch {
                    billingClientUtil.queryPurchases(inAppParams).forEach { processInAppPurchase(it) }
                }
                launch {
                    billingClientUtil.queryPurchases(subsParams).forEach { processSubscriptionPurchase(it) }
                }
            }
        }
    }

    // NAVIGATION EVENTS -->
    fun navigateToPremium(source: String?, trigger: Trigger) {
        // Suspends until the app config flow emits once. Its data may be null, and
        // AppConfig.navigateToPremium still picks one of the three premium screens for the
        // trigger.
        viewModelScope.launch {
            val appConfig = useCases.observeAppConfig().first().data
            val event = when (AppConfig.navigateToPremium(appConfig, trigger)) {
                PremiumNav.PROMOTION -> MainEvent.NavigateToPromotionPremiumEvent(trigger)
                PremiumNav.OLD -> MainEvent.NavigateToOldPremiumEvent(source, trigger)
                PremiumNav.NEW -> MainEvent.NavigateToNewPremiumEvent(source, trigger)
            }
            eventChannel.send(event)
        }
    }

    fun logout() {
        // LogoutCompletedEvent waits in the rendezvous channel until collected. isLoggingOut then
        // stays true for another 2000 ms before the UI is released.
        viewModelScope.launch {
            // Block the UI while logging out
            _uiState.update { it.copy(isLoggingOut = true) }
            useCases.logout()
            eventChannel.send(MainEvent.LogoutCompletedEvent)
            delay(2000)
            _uiState.update { it.copy(isLoggingOut = false) }
        }
    }

    // Navigation update
    fun selectMainTab(tab: MainTab) {
        viewModelScope.launch {
            TabNavigator.send(TabNavigator.Event.MainTabSelected(tab, true))
        }
    }

    // Navigation update
    fun selectSearchTab(tab: SearchTab) {
        viewModelScope.launch {
            TabNavigator.send(TabNavigator.Event.SearchTabSelected(tab))
        }
    }

    // Navigation update
    fun selectProfileTab(tab: ProfileTab) {
        viewModelScope.launch {
            TabNavigator.send(TabNavigator.Event.ProfileTabSelected(tab))
        }
    }

    fun onOnboardingFlowStarted() {
        viewModelScope.launch {
            _uiState.update { it.copy(isOnboardingFlow = true) }
        }
    }

    fun onOnboardingFlowFinished() {
        viewModelScope.launch {
            _uiState.update { it.copy(isOnboardingFlow = false) }
            // Prompts held back while onboarding was active are released here.
            pickHighestPriorityEvent()?.let { refreshChannel.emit(it) }
        }
    }

    fun handleShareEvent(shareEvent: ShareEvent){
        viewModelScope.launch {
            appRepository.saveShareEvent(shareEvent)
        }
    }

    fun refreshAllOnStart() {
        // firstOrNull also returns null for a flow that ends without emitting, which likewise
        // triggers loadSettings.
        viewModelScope.launch {
            // Load the app config if none is cached yet
            if (useCases.observeAppConfig().firstOrNull()?.data == null) {
                useCases.loadSettings()
            }
            // Fetches the user only if no observer has supplied one yet.
            if (uiState.value.currentUser == null) {
                refreshUser()
            }
        }
    }

    /**
     * The user is set immediately. The premium check runs only at session start, with showDelayed
     * passed on as its relunch flag.
     */
    fun onSessionStarted(currentUser: User, showDelayed: Boolean, isSessionStart: Boolean) {
        viewModelScope.launch {
            _uiState.update { it.copy(currentUser = currentUser) }
            if (isSessionStart) checkPremiumStatus(showDelayed)
        }
    }

    /**
     * Re-emits the current top event without changing the queue, for example after
     * observeAppUpdates queued one with isOnFront false.
     */
    fun pushPendingEvent() {
        viewModelScope.launch {
            pickHighestPriorityEvent()?.let {
                refreshChannel.emit(it)
            }
        }
    }

// VIEW OBSERVERS ----------------------------------------------------------------------------->

    fun initializeApp() {
        // The flag is set before the launch, so a second call returns at once and the three
        // background tasks start only once per ViewModel.
        if(isInitialized) return

        // Prevent multiple initializations
        isInitialized = true

        viewModelScope.launch {
            useCases.startUserTask()
            useCases.startNotificationsTask()
            useCases.startVisitorsTask()
        }
    }
}
