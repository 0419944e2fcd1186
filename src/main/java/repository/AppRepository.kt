/*
 * Holds the app-wide state. This covers the login state of the session, the latest app config
 * response, preference flags on this device, and a stream of share events. The session is stored
 * through co.solsatra.endpoint.Repository in the same preferences file this class opens, and a
 * listener mirrors changes to the session key into loginState. Call prepareSession once at start,
 * or loginState stays false until the session changes. Network calls send the current session
 * token, which is read at each call.
 */
package repository

import android.content.Context
import android.content.SharedPreferences
import api.ApiClient
import api.ApiPaths
import api.ApiResponse
import co.solsatra.cleanarch.domain.model.ShareEvent
import co.solsatra.endpoint.Repository
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.Session
import co.solsatra.endpoint.objects.User
import M3.DataResult
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import model.EmailVerificationError
import model.VerificationResponse
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's own state: the session, the app config, local flags and share events.
 *
 * The session is the one the older generation keeps through co.solsatra.endpoint.Repository
 * (preferences "solsatraSettings", keys "session" and "userId"): both generations read and write
 * it there, and a login or logout made by either one changes [observeLoginState].
 */
@Singleton
class AppRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val apiClient: ApiClient
) {

    /**
     * Preference keys of this class, all stored in the shared Repository preferences file.
     */
    companion object {
        const val KEY_PROFILE_COMPLETE = "profileComplete"
        const val KEY_PROFILE_COMPLETE_OVERRIDE = "profileCompleteOverride"
        const val KEY_DATA_CONSENT = "dataConsent"
        const val KEY_SEEN_ONBOARDING = "seenOnboarding"
        const val KEY_SEEN_REGISTER_SUCCESS = "seenRegisterSuccess"
        const val KEY_SHOW_REMOVE_SELF_FROM_LIKES = "showRemoveSelfFromLikes"
    }

    /**
     * This is the same file Repository writes, which is why the session listener can see its
     * writes.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences(Repository.PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Starts at false and is only corrected by prepareSession, setSession, clearSession or the
     * listener.
     */
    private val loginState = MutableStateFlow(false)
    /**
     * Starts as an empty response until fetchAppConfig runs.
     */
    private val appConfig = MutableStateFlow(ApiResponse<AppConfig>())
    /**
     * With no replay, an event emitted while nobody collects is lost. The buffer of 8 lets emit
     * return at once while collectors are slow.
     */
    private val shareEvents = MutableSharedFlow<ShareEvent>(extraBufferCapacity = 8)

    // Held here: the preferences keep their listeners only weakly
    private val sessionListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == Repository.KEY_SESSION_KEY) loginState.value = sessionToken().isNotEmpty()
    }

    init {
        // Registered for the repository's lifetime and never unregistered.
        preferences.registerOnSharedPreferenceChangeListener(sessionListener)
    }

    /**
     * No stored session gives "", which requests then send as the token.
     */
    fun sessionToken(): String = Repository.getSessionKey(context).orEmpty()

    fun observeLoginState(): StateFlow<Boolean> = loginState.asStateFlow()

    /** Reads the stored session, so that the login state tells whether one exists. */
    fun prepareSession() {
        // Must run before observers rely on loginState after a cold start.
        loginState.value = sessionToken().isNotEmpty()
    }

    fun setSession(session: Session) {
        Repository.setUserId(context, session.user.id)
        Repository.setSessionKey(context, session.token)
        // The state is set directly, without waiting for the preference listener. An empty token
        // leaves it false.
        loginState.value = session.token.isNotEmpty()
    }

    fun clearSession() {
        // The user ID is reset to 0 and the session key to null, so sessionToken() then returns
        // "".
        Repository.setUserId(context, 0)
        Repository.setSessionKey(context, null)
        loginState.value = false
    }

    /**
     * Read-only view of the response that fetchAppConfig last stored.
     */
    fun observeAppConfig(): StateFlow<ApiResponse<AppConfig>> = appConfig.asStateFlow()

    /** Loads the app config; a failure keeps the config loaded before and adds the error. */
    suspend fun fetchAppConfig(): ApiResponse<AppConfig> {
        // The request uses the current session token, empty when logged out.
        return apiClient.get<AppConfig>(ApiPaths.APP_CONFIG, ApiPaths.SESSION_TOKEN to sessionToken())
            .also { appConfig.keep(it) }
    }

    /** The stored replacement for the profile completeness the user reports, if one is set. */
    fun getProfileCompleteOverride(): Boolean? =
        if (preferences.contains(KEY_PROFILE_COMPLETE_OVERRIDE)) {
            // contains is checked first because getBoolean cannot tell a stored false from a
            // missing key.
            preferences.getBoolean(KEY_PROFILE_COMPLETE_OVERRIDE, false)
        } else null

    fun setProfileComplete(isComplete: Boolean) {
        // apply writes asynchronously, but later reads on this instance already see the value.
        preferences.edit().putBoolean(KEY_PROFILE_COMPLETE, isComplete).apply()
    }

    /** Whether the onboarding (the profile) is done, as stored on this device; null while nothing is stored. */
    fun getSeenOnboarding(): Boolean? =
        if (preferences.contains(KEY_SEEN_ONBOARDING)) preferences.getBoolean(KEY_SEEN_ONBOARDING, false) else null

    fun setSeenOnboarding(seen: Boolean) {
        // Writes the value that getSeenOnboarding reads. After any call, that getter stops
        // returning null.
        preferences.edit().putBoolean(KEY_SEEN_ONBOARDING, seen).apply()
    }

    fun setHasSeenRegisterSuccessScreen(seen: Boolean) {
        // No reader of this key appears in this class.
        preferences.edit().putBoolean(KEY_SEEN_REGISTER_SUCCESS, seen).apply()
    }

    /** Whether a like asks the user at once to keep it or remove it again. */
    fun showRemoveSelfFromLikes(): Boolean = preferences.getBoolean(KEY_SHOW_REMOVE_SELF_FROM_LIKES, false)

    fun setShowRemoveSelfFromLikes(show: Boolean) {
        // The getter defaults to false until this is called.
        preferences.edit().putBoolean(KEY_SHOW_REMOVE_SELF_FROM_LIKES, show).apply()
    }

    /** Whether the user has answered the data consent (stored under [KEY_DATA_CONSENT]). */
    fun isDataConsentGiven(): Boolean = preferences.contains(KEY_DATA_CONSENT)

    /** Asks the backend to mail the user a new verification link. */
    suspend fun sendVerificationEmail(): VerificationResponse<EmailVerificationError> {
        // The response data is Unit, so success means only that no error came back.
        val response = apiClient.post<Unit>(ApiPaths.SEND_VERIFICATION_EMAIL, ApiPaths.SESSION_TOKEN to sessionToken())
        // Error code 0 gives NETWORK and any other code UNKNOWN. No error gives null.
        val error = response.error?.let { if (it.code == 0) EmailVerificationError.NETWORK else EmailVerificationError.UNKNOWN }
        return VerificationResponse(response.data, error)
    }

    /** The consent types granted, stored under [KEY_DATA_CONSENT]; null while the user has not answered. */
    fun getDataConsent(): Set<String>? = preferences.getStringSet(KEY_DATA_CONSENT, null)

    fun setDataConsent(granted: Set<String>) {
        // isDataConsentGiven checks only that the key exists. So even an empty set marks the
        // consent as answered, and getDataConsent then returns that empty set.
        preferences.edit().putStringSet(KEY_DATA_CONSENT, granted).apply()
    }

    suspend fun saveShareEvent(shareEvent: ShareEvent) {
        // Suspends only if all 8 buffer slots are taken by slow collectors.
        shareEvents.emit(shareEvent)
    }

    /**
     * Collectors get only the events emitted after they start.
     */
    fun getShareEvents(): SharedFlow<ShareEvent> = shareEvents.asSharedFlow()

    /** The email address of the signed-in account, as the backend holds it. */
    suspend fun currentEmail(): DataResult<String, EmailVerificationError> {
        // Loads the whole user, only to read its email.
        val response = apiClient.get<User>(ApiPaths.CURRENT_USER, ApiPaths.SESSION_TOKEN to sessionToken())
        // No user gives null data. A user without an email gives "" rather than null. Error code 0
        // gives NETWORK, any other code UNKNOWN.
        return DataResult(response.data?.email.orEmpty().takeIf { response.data != null }, response.error?.let {
            if (it.code == 0) EmailVerificationError.NETWORK else EmailVerificationError.UNKNOWN
        })
    }
}
