package v1

import android.content.Context
import callback.VoidResult
import api.ApiClient
import api.ApiPaths
import co.solsatra.endpoint.EndpointConnector
import co.solsatra.endpoint.Objects.Setting
import co.solsatra.endpoint.Repository
import co.solsatra.application.MainApplication
import co.solsatra.endpoint.objects.EndpointError
import di.AppModule
import kotlinx.coroutines.runBlocking
import co.solsatra.endpoint.objects.User
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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

    private const val KEY_FACEBOOK_REGISTERED = "facebookRegistered"

    fun saveToken(context: Context, token: String?) = Repository.setSessionKey(context, token)

    fun saveUserId(context: Context, userId: Long) = Repository.setUserId(context, userId)

    fun setFacebookRegistered(context: Context, registered: Boolean) {
        context.getSharedPreferences(Repository.PREFERENCES_NAME, Context.MODE_PRIVATE)
            .edit().putBoolean(KEY_FACEBOOK_REGISTERED, registered).apply()
    }

    /** The picture URLs of the welcome screen's grid. */
    fun getFeed(onSuccess: (List<String>) -> VoidResult?, onError: (EndpointError) -> VoidResult?) {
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
        Repository.executeWriteAsync({ EndpointConnector().registerDiviceForPushNotifications(session, token) }) { result ->
            if (result != null && result !is EndpointError) onSuccess() else onError(result as? EndpointError ?: EndpointError())
        }
    }

    /** Turns every push switch back on; hands on the settings as they are then. */
    @JvmSuppressWildcards
    fun resetSettings(context: Context, onSuccess: (List<Setting>) -> VoidResult?, onError: (EndpointError) -> VoidResult?) {
        val token = Repository.getSessionKey(context)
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
    private val refreshingState = MutableLiveData(false)

    /** The logged-in user as the profile tab shows it; each [refreshUser] sets it. */
    fun getCurrentUser(): LiveData<User?> = currentUser

    /** Whether a [refreshUser] is running. */
    fun getRefreshingState(): LiveData<Boolean> = refreshingState

    /** Reloads the current user through the newer data layer (UserRepository). */
    fun refreshUser(context: Context, onSuccess: (User) -> VoidResult?, onError: (EndpointError) -> VoidResult?) {
        val repository = EntryPointAccessors.fromApplication(context.applicationContext, SessionEntryPoint::class.java)
            .userRepository()
        val session = Repository.getSessionKey(context)
        refreshingState.value = true
        MainScope().launch {
            val response = repository.refreshCurrentUser()
            refreshingState.value = false
            val user = response.data
            if (user != null) {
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
        fun getCount(): Int =
            if (currentUser.value != null && currentUserSession == Repository.getSessionKey(MainApplication.getAppContext())) 1 else 0

        fun canLoad(): Boolean = refreshingState.value != true &&
            Repository.getSessionKey(MainApplication.getAppContext()) != null

        fun refresh() {
            refreshUser(MainApplication.getAppContext(), { null }, { null })
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SessionEntryPoint {
        fun userRepository(): UserRepository
    }
}
