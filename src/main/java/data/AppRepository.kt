package data

import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import api.ApiPaths
import callback.VoidResult
import co.solsatra.application.MainApplication
import co.solsatra.endpoint.EndpointConnector
import co.solsatra.endpoint.Objects.Setting
import co.solsatra.endpoint.Repository
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import di.AppModule
import kotlinx.coroutines.runBlocking

/**
 * The repository the older settings screens call: the current user, the settings and account
 * calls over EndpointConnector with the stored session, and the local switches of the advanced
 * settings. Callbacks run on the main thread.
 */
object AppRepository {

    private const val KEY_BRAZE_DEVELOPMENT_API = "brazeDevelopmentApi"
    private const val KEY_LOCAL_SERVER_10 = "localServer10"
    private const val KEY_LOCAL_SERVER_192 = "localServer192"
    private const val KEY_SCREENSHOT_MODE = "screenshotMode"
    private const val KEY_FORCE_ADS = "forceAds"
    private const val KEY_ADS_FREQUENCY = "adsFrequency"

    private val userData = MutableLiveData<User>()

    /** The logged-in user; the first call loads it. */
    fun getUserData(): MutableLiveData<User> {
        if (userData.value == null) loadUser(MainApplication.getAppContext(), { null }, { null })
        return userData
    }

    fun loadUser(context: Context, onSuccess: (User) -> VoidResult?, onError: (EndpointError) -> VoidResult?) {
        val token = session(context)
        call({ runBlocking { ApiClient(AppModule.provideMoshi()).get<User>(ApiPaths.CURRENT_USER, ApiPaths.SESSION_TOKEN to token) } }) { response ->
            val user = response?.data
            if (user != null) {
                userData.value = user
                onSuccess(user)
            } else onError(response?.error ?: EndpointError())
        }
    }

    @Suppress("UNCHECKED_CAST")
    @JvmSuppressWildcards
    fun loadSettings(context: Context, onSuccess: (List<Setting>) -> VoidResult?, onError: (EndpointError) -> VoidResult?) {
        val token = session(context)
        call({ EndpointConnector().getSettings(token) }) { result ->
            if (result is List<*>) onSuccess(result as List<Setting>) else onError(result as? EndpointError ?: EndpointError())
        }
    }

    fun updateSetting(context: Context, key: String, value: String, onSuccess: (Setting) -> VoidResult?, onError: (EndpointError) -> VoidResult?) {
        val token = session(context)
        call({ EndpointConnector().setSettings(token, key, value) }) { result ->
            if (result is Setting) onSuccess(result) else onError(result as? EndpointError ?: EndpointError())
        }
    }

    fun changeEmail(context: Context, oldEmail: String, password: String, newEmail: String, onSuccess: () -> VoidResult?, onError: (EndpointError) -> VoidResult?) {
        val token = session(context)
        call({ EndpointConnector().changeEmail(token, oldEmail, password, newEmail) }) { result ->
            if (result is String) onSuccess() else onError(result as? EndpointError ?: EndpointError())
        }
    }

    /** Turns a social sign-in account into an email account; hands on the reloaded user. */
    fun changeAccountType(context: Context, onSuccess: (User) -> VoidResult?, onError: (EndpointError) -> VoidResult?) {
        val token = session(context)
        call({ EndpointConnector().changeAccountTypeToEmail(token) }) { result ->
            if (result is co.solsatra.endpoint.Objects.User) loadUser(context, onSuccess, onError)
            else onError(result as? EndpointError ?: EndpointError())
        }
    }

    /** Deletes the account of [accountToken]; the deleted account has no user left to hand on. */
    fun deleteAccount(context: Context, accountToken: String, onSuccess: (User?) -> VoidResult?, onError: (EndpointError) -> VoidResult?) {
        val userId = Repository.getUserId(context).toString()
        call({ EndpointConnector().deleteAccount(accountToken, userId) }) { result ->
            if (result is co.solsatra.endpoint.Objects.User) {
                userData.value = null
                onSuccess(null)
            } else onError(result as? EndpointError ?: EndpointError())
        }
    }

    fun getAccountToken(context: Context): String = session(context)

    fun getExportToken(context: Context): String = session(context)

    fun isBrazeDevelopmentApiEnabled(context: Context) = flag(context, KEY_BRAZE_DEVELOPMENT_API)

    fun setBrazeDevelopmentApiEnabled(context: Context, enabled: Boolean) = setFlag(context, KEY_BRAZE_DEVELOPMENT_API, enabled)

    fun isLocalServer10Enabled(context: Context) = flag(context, KEY_LOCAL_SERVER_10)

    fun setLocalServer10Enabled(context: Context, enabled: Boolean) = setFlag(context, KEY_LOCAL_SERVER_10, enabled)

    fun isLocalServer192Enabled(context: Context) = flag(context, KEY_LOCAL_SERVER_192)

    fun setLocalServer192Enabled(context: Context, enabled: Boolean) = setFlag(context, KEY_LOCAL_SERVER_192, enabled)

    fun isScreenshotModeEnabled(context: Context) = flag(context, KEY_SCREENSHOT_MODE)

    fun setScreenshotModeEnabled(context: Context, enabled: Boolean) = setFlag(context, KEY_SCREENSHOT_MODE, enabled)

    fun isForceAdsEnabled(context: Context) = flag(context, KEY_FORCE_ADS)

    fun setForceAdsEnabled(context: Context, enabled: Boolean) = setFlag(context, KEY_FORCE_ADS, enabled)

    fun getAdsFrequency(context: Context): Float = preferences(context).getInt(KEY_ADS_FREQUENCY, 1).toFloat()

    fun setAdsFrequency(context: Context, frequency: Int) =
        preferences(context).edit().putInt(KEY_ADS_FREQUENCY, frequency).apply()

    private fun preferences(context: Context) =
        context.getSharedPreferences(Repository.PREFERENCES_NAME, Context.MODE_PRIVATE)

    private fun flag(context: Context, key: String) = preferences(context).getBoolean(key, false)

    private fun setFlag(context: Context, key: String, enabled: Boolean) =
        preferences(context).edit().putBoolean(key, enabled).apply()

    private fun session(context: Context): String = Repository.getSessionKey(context).orEmpty()

    private fun <R> call(task: () -> R, callback: (R?) -> Unit) {
        Repository.executeReadAsync({ task() }) { result -> callback(result) }
    }
}
