package v1

import android.content.Context
import callback.VoidResult
import co.solsatra.endpoint.EndpointConnector
import co.solsatra.endpoint.Repository
import co.solsatra.endpoint.objects.EndpointError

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
}
