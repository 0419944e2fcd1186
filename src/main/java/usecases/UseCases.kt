/*
 * Gathers the repositories, background tasks and smaller use cases behind one injected object.
 * Most methods forward to a single repository, but a few combine steps. logout stops the tasks and
 * then clears every store, and fetchHomeConfig prefers the cached user over a network load.
 * validateSubscription reloads the user after a successful purchase. The welcome section hands out
 * use case objects rather than results, and the caller invokes them.
 */
package usecases

import analytics.EventTracker
import api.ApiResponse
import co.solsatra.Trigger
import co.solsatra.application.MainApplication
import co.solsatra.cleanarch.data.model.PremiumPlan
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.Matching
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import refresh.RefreshType
import repository.AppRepository
import repository.ConversationRepository
import repository.MatchingRepository
import repository.PremiumRepository
import repository.SettingsRepository
import repository.UserRepository
import javax.inject.Inject

/**
 * What the main and the welcome screen do with the app's data: the session, the current user and
 * the lists around it, the app config and its A/B tests, premium, logins and tracking.
 */
class UseCases @Inject constructor(
    private val appRepository: AppRepository,
    private val userRepository: UserRepository,
    private val conversationRepository: ConversationRepository,
    private val matchingRepository: MatchingRepository,
    private val premiumRepository: PremiumRepository,
    private val settingsRepository: SettingsRepository,
    private val appTasks: AppTasks,
    val dataConsentAbTest: DataConsentAbTestUseCase,
    val eventTracker: EventTracker,
    private val onboardingFlowAbTest: OnboardingFlowAbTestUseCase,
    private val welcomePictures: GetWelcomePicturesUseCase,
    private val facebookLogin: LoginWithFacebookUseCase,
    private val googleLogin: LoginWithGoogleUseCase,
    private val emailLogin: LoginWithEmailUseCase,
    private val trackEventUseCase: TrackEventUseCase
) {

    // SESSION -->
    fun prepareSession() = appRepository.prepareSession()

    /** Forgets the session and everything loaded for it, and stops the background tasks. */
    fun logout() {
        // The background tasks are stopped before any store is cleared, so none of them is still
        // running while the stores empty. The stored session goes after the data stores, and the
        // application's user is set to null last.
        appTasks.stop()
        userRepository.clear()
        conversationRepository.clear()
        matchingRepository.clear()
        premiumRepository.clear()
        settingsRepository.clear()
        appRepository.clearSession()
        MainApplication.setUser(null)
    }

    // APP CONFIG -->
    suspend fun loadSettings(): ApiResponse<AppConfig> = appRepository.fetchAppConfig()

    /**
     * Every emission of the config response; observeAbTestPremiumScreen narrows the same stream to
     * one version string and drops repeats.
     */
    fun observeAppConfig(): Flow<ApiResponse<AppConfig>> = appRepository.observeAppConfig()

    /** The version of the default premium screen A/B test; empty while none is known. */
    fun observeAbTestPremiumScreen(): Flow<String> = appRepository.observeAppConfig()
        .map { it.data?.getABTestVersion(AppConfig.AB_TEST_DEFAULT_PREMIUM_SCREEN).orEmpty() }
        .distinctUntilChanged()

    /** The home screen searches around the current user's location circle. */
    suspend fun fetchHomeConfig() {
        // The cached user comes first, and the network is asked only when none is held. If that
        // load also returns no user, the home location stays unchanged.
        val user = userRepository.observeCurrentUser().value.data ?: userRepository.refreshCurrentUser().data
        user?.let { settingsRepository.setHomeLocation(it.locationCircle) }
    }

    // CURRENT USER -->
    fun observeCurrentUser() = userRepository.observeCurrentUser()

    suspend fun refreshCurrentUser() = userRepository.refreshCurrentUser()

    fun observeUnreadBadges() = userRepository.observeUnreadBadges()

    /** The account is the current user's own data. */
    suspend fun refreshAccount(refreshType: RefreshType) = userRepository.refreshCurrentUser()

    // LISTS -->
    suspend fun refreshConversations(refreshType: RefreshType?) =
        conversationRepository.refreshConversations(refreshType ?: RefreshType.All)

    /**
     * Unlike refreshConversations, which turns a null type into RefreshType.All, the type must be
     * given here.
     */
    suspend fun refreshMessageRequests(refreshType: RefreshType) =
        conversationRepository.refreshMessageRequests(refreshType)

    /**
     * Each list refresh hands the type on unchanged to UserRepository.
     */
    suspend fun refreshLikes(refreshType: RefreshType) = userRepository.refreshLikes(refreshType)

    suspend fun refreshVisitors(refreshType: RefreshType) = userRepository.refreshVisitors(refreshType)

    suspend fun refreshFavorites(refreshType: RefreshType) = userRepository.refreshFavorites(refreshType)

    suspend fun refreshFeed(refreshType: RefreshType) = userRepository.refreshFeed(refreshType)

    /** The matchings the user joined; the backend sends them whole. */
    suspend fun refreshMatches(refreshType: RefreshType) = matchingRepository.refreshJoinedMatchings()

    /** The matchings the user liked; the backend sends them whole. */
    suspend fun refreshCrushes(refreshType: RefreshType) = matchingRepository.refreshLikedMatchings()

    /** A finished matching waiting for the user's rating. */
    suspend fun fetchMatching(): ApiResponse<Matching> = matchingRepository.fetchMatchingToRate()

    // PREMIUM -->
    suspend fun refreshPlans() = premiumRepository.refreshActivePlan()

    suspend fun fetchPremiumDialog(relaunch: Boolean) = premiumRepository.fetchPremiumDialog(relaunch)

    /** On success the current user is reloaded, as the purchase changed the premium level. */
    suspend fun validateSubscription(
        purchaseToken: String,
        productId: String,
        trigger: Trigger?,
        price: Double?,
        currencyCode: String?
    ): ApiResponse<PremiumPlan.ActivePremiumPlan> =
        premiumRepository.validateSubscription(purchaseToken, productId, trigger, price, currencyCode)
            .also { if (it.data != null) userRepository.refreshCurrentUser() }

    /**
     * Unlike validateSubscription, a successful purchase does not reload the current user here.
     * The matching, when given, goes along with the request.
     */
    suspend fun validateInAppPurchase(
        purchaseToken: String,
        productId: String,
        trigger: Trigger?,
        price: Double?,
        currencyCode: String?,
        matching: Matching?
    ): ApiResponse<Unit> =
        premiumRepository.validateInAppPurchase(purchaseToken, productId, trigger, price, currencyCode, matching)

    // BACKGROUND TASKS -->
    fun startUserTask() = appTasks.startUserTask()

    /**
     * Each start forwards to AppTasks; logout stops all of them at once through appTasks.stop.
     */
    fun startNotificationsTask() = appTasks.startNotificationsTask()

    fun startVisitorsTask() = appTasks.startVisitorsTask()

    // WELCOME -->
    fun getWelcomePictures() = welcomePictures

    /**
     * Returns the use case itself, not a version; the caller invokes it.
     */
    fun getDataConsentAbTestVersion() = dataConsentAbTest

    /**
     * Invoking the returned use case reads the config loaded at that moment, so it only reflects
     * the test after loadSettings has succeeded.
     */
    fun getOnboardingFlowAbTestVersion() = onboardingFlowAbTest

    /**
     * The login getters hand out the injected use cases, and the caller invokes them with its
     * credentials.
     */
    fun loginWithFacebook() = facebookLogin

    fun loginWithGoogle() = googleLogin

    fun loginUseCase() = emailLogin

    /**
     * Returns the use case, which forwards events to its own injected EventTracker.
     */
    fun trackEvent() = trackEventUseCase

    /** The analytics of the screens that track their own events. */
    fun analytics() = eventTracker
}
