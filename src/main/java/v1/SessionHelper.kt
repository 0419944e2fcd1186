/*
 * Serves the older screens through one process-wide object: LiveData for the user, the app config
 * and the profile user, plus callback-based loads. Each load reads the stored session key when it
 * is called and runs through Repository's async executors. It then reports to an onSuccess and
 * onError pair, falling back to an empty EndpointError when none came back. Small values such as
 * the city id and name live in Repository's SharedPreferences file. refreshUser fills currentUser
 * and records the session it loaded under. UserLoader then counts the user as loaded only under
 * that same session.
 */
package v1

import android.content.Context
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import api.ApiPaths
import api.ApiResponse
import callback.VoidResult
import co.solsatra.endpoint.EndpointConnector
import co.solsatra.endpoint.Objects.Setting
import co.solsatra.endpoint.Repository
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.City
import co.solsatra.application.MainApplication
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import co.solsatra.BaseActivity
import co.solsatra.endpoint.objects.GooglePlace
import places.GooglePlacesApi
import di.AppModule
import kotlinx.coroutines.runBlocking
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import repository.UserRepository

/**
 * The session and the shared loads of the older screens, over endpoint/Repository (the stored
 * session) and EndpointConnector. Callbacks run on the main thread.
 */
object SessionHelper {

    /**
     * Keys in Repository's preferences file; changing them loses the values already stored on
     * devices.
     */
    private const val KEY_FACEBOOK_REGISTERED = "facebookRegistered"
    private const val KEY_CITY_ID = "cityId"
    private const val KEY_CITY_NAME = "cityName"

    /**
     * Built on first use and shared by the loads below.
     */
    private val apiClient by lazy { ApiClient(AppModule.provideMoshi()) }
    private val user = MutableLiveData<User>()
    /**
     * The loading flags start false. They are set true right before a request and false again
     * before its callbacks run.
     */
    private val userLoading = MutableLiveData(false)
    private val appConfig = MutableLiveData<AppConfig>()
    private val appConfigLoading = MutableLiveData(false)

    fun getUserLiveData(): LiveData<User> = user

    fun isUserLoading(): LiveData<Boolean> = userLoading

    fun getAppConfig(): LiveData<AppConfig> = appConfig

    fun isAppConfigLoading(): LiveData<Boolean> = appConfigLoading

    /** Loads the signed-in user into getUserLiveData. */
    fun loadUser(context: Context, onSuccess: (User) -> Unit, onError: (EndpointError) -> Unit) {
        userLoading.value = true
        load({ apiClient.get<User>(ApiPaths.CURRENT_USER, session(context)) }, {
            userLoading.value = false
            // The LiveData is set before onSuccess, so an observer and the callback see the same
            // user. A response without data counts as a failure even when it carries no error.
            it.data?.let { loaded -> user.value = loaded; onSuccess(loaded) } ?: onError(it.error ?: EndpointError())
        })
    }

    fun loadAppConfig(context: Context, onSuccess: (AppConfig) -> Unit, onError: (EndpointError) -> Unit) {
        appConfigLoading.value = true
        load({ apiClient.get<AppConfig>(ApiPaths.APP_CONFIG, session(context)) }, {
            appConfigLoading.value = false
            it.data?.let { loaded -> appConfig.value = loaded; onSuccess(loaded) } ?: onError(it.error ?: EndpointError())
        })
    }

    /**
     * The city of the location: the one its coordinates lie in; without coordinates, the city
     * chosen from the list (cityCode), as the backend holds it on the user.
     */
    fun updateLocation(
        context: Context, latitude: Double, longitude: Double, cityCode: Long,
        onSuccess: (City) -> Unit, onError: (EndpointError) -> Unit
    ) {
        load({
            // Only (0.0, 0.0) counts as no coordinates; one zero alone, such as latitude 0 with
            // longitude 12, still asks VALIDATE_CITY. Without coordinates the current user is
            // loaded and only its currentCity is passed on.
            if (latitude != 0.0 || longitude != 0.0) apiClient.get<City>(
                ApiPaths.VALIDATE_CITY, session(context), ApiPaths.LATITUDE to latitude, ApiPaths.LONGITUDE to longitude
            ) else apiClient.get<User>(ApiPaths.CURRENT_USER, session(context)).let { ApiResponse(it.data?.currentCity, it.error) }
        }, {
            it.data?.let(onSuccess) ?: onError(it.error ?: EndpointError())
        })
    }

    /**
     * Returns an empty string when no name has been stored.
     */
    fun getLocationName(context: Context): String = prefs(context).getString(KEY_CITY_NAME, null).orEmpty()

    fun getLastLocation(context: Context): Location = Repository.getLocation(context)

    /** The place search of the older screens (GooglePlacesApi's); the callbacks run on a background thread. */
    fun searchPlaces(
        context: Context, query: String, limit: Int, latitude: Double, longitude: Double, radiusInKm: Int,
        onSuccess: (List<GooglePlace>) -> VoidResult?, onError: (EndpointError) -> VoidResult?
    ) = GooglePlacesApi.searchPlaces(context, query, limit, latitude, longitude, radiusInKm, { onSuccess(it) }, { onError(it) })

    /** The radius of a place search: the one the user chose, in km (0: no limit). */
    fun getSearchParameter(context: Context): Int = BaseActivity.getSelectedRadius(context)

    /**
     * Returns 0 when no city id has been stored.
     */
    fun getCityCode(context: Context): Long = prefs(context).getLong(KEY_CITY_ID, 0)

    fun setCityId(context: Context, cityId: Long) = prefs(context).edit().putLong(KEY_CITY_ID, cityId).apply()

    /**
     * A null name removes the key, because SharedPreferences treats putString with null like
     * remove.
     */
    fun setCityName(context: Context, name: String?) = prefs(context).edit().putString(KEY_CITY_NAME, name).apply()

    private fun prefs(context: Context) = context.getSharedPreferences(Repository.PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The key is read on every call, so each request uses the session stored at that moment; it
     * can be null before login.
     */
    private fun session(context: Context) = ApiPaths.SESSION_TOKEN to Repository.getSessionKey(context)

    /**
     * runBlocking turns the suspend call into a plain blocking call for executeReadAsync. The
     * response then goes to done unchanged.
     */
    private fun <T> load(call: suspend () -> ApiResponse<T>, done: (ApiResponse<T>) -> Unit) =
        Repository.executeReadAsync({ runBlocking { call() } }) { done(it) }

    fun saveToken(context: Context, token: String?) = Repository.setSessionKey(context, token)

    fun saveUserId(context: Context, userId: Long) = Repository.setUserId(context, userId)

    /**
     * Writes straight to the same preferences file that prefs() opens.
     */
    fun setFacebookRegistered(context: Context, registered: Boolean) {
        context.getSharedPreferences(Repository.PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_FACEBOOK_REGISTERED, registered).apply()
    }

    /** The picture URLs of the welcome screen's grid. */
    fun getFeed(onSuccess: (List<String>) -> VoidResult?, onError: (EndpointError) -> VoidResult?) {
        // The connector returns an untyped result. A list is taken as URLs without checking its
        // elements, an EndpointError goes to onError, and anything else goes to onError with an
        // empty error.
        Repository.executeReadAsync({ EndpointConnector().getWelcomePictureUrls(null) }) { result ->
            @Suppress("UNCHECKED_CAST")
            when (result) {
                is List<*> -> onSuccess(result as List<String>)
                is EndpointError -> onError(result)
                else -> onError(EndpointError())
            }
        }
    }

    /** The user's settings (push and email switches, ghost mode ...). */
    @JvmSuppressWildcards
    fun getSettings(context: Context, onSuccess: (List<Setting>) -> VoidResult?, onError: (EndpointError) -> VoidResult?) {
        // The token is read now, before the background call starts.
        val token = Repository.getSessionKey(context)
        Repository.executeReadAsync({ EndpointConnector().getSettings(token) }) { result ->
            @Suppress("UNCHECKED_CAST")
            if (result is List<*>) onSuccess(result as List<Setting>) else onError(result as? EndpointError ?: EndpointError())
        }
    }

    fun updateSetting(context: Context, key: String, value: String, onSuccess: (Setting) -> VoidResult?, onError: (EndpointError) -> VoidResult?) {
        val token = Repository.getSessionKey(context)
        Repository.executeWriteAsync({ EndpointConnector().setSettings(token, key, value) }) { result ->
            if (result is Setting) onSuccess(result) else onError(result as? EndpointError ?: EndpointError())
        }
    }

    /** Registers this device's push token with the backend. */
    fun savePushToken(context: Context, token: String, onSuccess: () -> VoidResult?, onError: (EndpointError) -> VoidResult?) {
        val session = Repository.getSessionKey(context)
        // Any non-null result that is not an EndpointError counts as success; its content is not
        // used.
        Repository.executeWriteAsync({ EndpointConnector().registerDiviceForPushNotifications(session, token) }) { result ->
            if (result != null && result !is EndpointError) onSuccess() else onError(result as? EndpointError ?: EndpointError())
        }
    }

    /** Turns every push switch back on; hands on the settings as they are then. */
    @JvmSuppressWildcards
    fun resetSettings(context: Context, onSuccess: (List<Setting>) -> VoidResult?, onError: (EndpointError) -> VoidResult?) {
        val token = Repository.getSessionKey(context)
        // Uses a new ApiClient rather than the lazy one. A null response, or one without data,
        // goes to onError.
        Repository.executeWriteAsync({
            runBlocking { ApiClient(AppModule.provideMoshi()).post<List<Setting>>(ApiPaths.SETTINGS_RESET_PUSH, ApiPaths.SESSION_TOKEN to token) }
        }) { response ->
            val settings = response?.data
            if (settings != null) onSuccess(settings) else onError(response?.error ?: EndpointError())
        }
    }

    private val currentUser = MutableLiveData<User?>()
    /** The session that [currentUser] was loaded for: after another login it counts as not loaded. */
    private var currentUserSession: String? = null
    /**
     * True only while a refreshUser runs, so UserLoader.canLoad answers false during a refresh.
     */
    private val refreshingState = MutableLiveData(false)

    /** The logged-in user as the profile tab shows it; each [refreshUser] sets it. */
    fun getCurrentUser(): LiveData<User?> = currentUser

    /** Whether a [refreshUser] is running. */
    fun getRefreshingState(): LiveData<Boolean> = refreshingState

    /** Reloads the current user through the newer data layer (UserRepository). */
    fun refreshUser(context: Context, onSuccess: (User) -> VoidResult?, onError: (EndpointError) -> VoidResult?) {
        // An object cannot take constructor injection, so the singleton UserRepository is fetched
        // from Hilt through SessionEntryPoint.
        val repository = EntryPointAccessors.fromApplication(context.applicationContext, SessionEntryPoint::class.java)
            .userRepository()
        // Read before the launch, so the session recorded with the user is the one the request
        // started under.
        val session = Repository.getSessionKey(context)
        refreshingState.value = true
        // MainScope runs on the main dispatcher, so the LiveData values can be set directly with
        // value.
        MainScope().launch {
            val response = repository.refreshCurrentUser()
            // The flag clears before any callback runs, so a callback that checks canLoad sees a
            // finished refresh.
            refreshingState.value = false
            val user = response.data
            if (user != null) {
                // Set only on success, so a failed refresh keeps the previous user and its
                // session.
                currentUserSession = session
                currentUser.value = user
                onSuccess(user)
            } else {
                onError(response.error ?: EndpointError())
            }
        }
    }

    /** The profile tab's load of the current user, handed on by MainViewModel. */
    object UserLoader {
        /**
         * Example: a user is loaded under key A, then a login stores key B. getCount stays 0 until
         * refreshUser succeeds under B.
         */
        fun getCount(): Int =
            if (currentUser.value != null && currentUserSession == Repository.getSessionKey(MainApplication.getAppContext())) 1 else 0

        /**
         * No refresh may already be running, and a session key must be stored.
         */
        fun canLoad(): Boolean = refreshingState.value != true &&
            Repository.getSessionKey(MainApplication.getAppContext()) != null

        fun refresh() {
            // Both callbacks return null and do nothing, so the result arrives only through
            // currentUser and refreshingState.
            refreshUser(MainApplication.getAppContext(), { null }, { null })
        }
    }

    /**
     * Hilt entry point into the singleton component; it is the object's only way to reach injected
     * bindings.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SessionEntryPoint {
        fun userRepository(): UserRepository
    }
}
