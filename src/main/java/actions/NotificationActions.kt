/*
 * Runs the notification requests off the main thread, one at a time on a single background thread,
 * and posts each outcome back to the main thread. Every public call goes through call, which also
 * keeps the application context that getEndpoint later returns, so getEndpoint works only after
 * some call has run. Requests read the session key of the given context, empty when none is
 * stored, and yield either the data or an EndpointError.
 */
package actions

import android.content.Context
import android.os.Handler
import android.os.Looper
import api.ApiClient
import co.solsatra.endpoint.EndpointConnector
import co.solsatra.endpoint.Repository
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Notification
import kotlinx.coroutines.runBlocking
import java.util.concurrent.Executors

/**
 * The notification calls of the screens and the messaging service: each runs off the main thread
 * under the stored session and answers on the main thread, success or the EndpointError.
 */
object NotificationActions {

    @JvmField
    val instance = this

    /**
     * A single thread, so requests run in the order they were made.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())
    private val apiClient get() = ApiClient.getInstance()
    /**
     * Set by every call; reading it through getEndpoint before the first call throws.
     */
    private lateinit var context: Context

    /** What GetUserTask hands to ApiClient.getUserInfo: the context whose session the call uses. */
    fun getEndpoint(): Context = context

    fun loadNotifications(
        context: Context, page: Int, limit: Int,
        success: (List<Notification>) -> Unit, error: (EndpointError) -> Unit
    ) = call(context, success, error) {
        // Blocks the worker thread until the suspend get ends; offset is page times limit, e.g.
        // page 2 with limit 20 asks from item 40.
        runBlocking {
            apiClient.get<List<Notification>>(
                "notification/user", "sessionToken" to session(context),
                "offset" to page * limit, "limit" to limit
            ).let { it.data ?: it.error }
        }
    }

    /**
     * Success ignores the answer's value; callers learn only that the request finished.
     */
    fun removeAllNotifications(context: Context, success: () -> Unit, error: (EndpointError) -> Unit) =
        call(context, { _: Any -> success() }, error) { EndpointConnector().deleteAllNotifications(session(context)) }

    fun removeNotification(context: Context, id: Long, success: () -> Unit, error: (EndpointError) -> Unit) =
        call(context, { _: Any -> success() }, error) { EndpointConnector().deleteNotification(session(context), id.toString()) }

    fun deleteAll(context: Context, success: () -> Unit, error: (EndpointError) -> Unit) =
        removeAllNotifications(context, success, error)

    fun view(context: Context, id: Long, success: () -> Unit, error: (EndpointError) -> Unit) =
        call(context, { _: Any -> success() }, error) { EndpointConnector().setNotificationViewed(session(context), id.toString()) }

    fun updateDeviceToken(context: Context, token: String, success: () -> Unit, error: (EndpointError) -> Unit) =
        call(context, { _: Any -> success() }, error) {
            EndpointConnector().registerDiviceForPushNotifications(session(context), token)
        }

    private fun session(context: Context) = Repository.getSessionKey(context).orEmpty()

    @Suppress("UNCHECKED_CAST")
    private fun <T> call(context: Context, success: (T) -> Unit, error: (EndpointError) -> Unit, request: () -> Any?) {
        this.context = context.applicationContext
        executor.execute {
            val result = request()
            main.post {
                // A null result, as when a request yields neither data nor error, reaches error as
                // a "no answer" EndpointError; anything that is not an EndpointError is cast
                // unchecked to T.
                when (result) {
                    null -> error(EndpointError(message = "no answer"))
                    is EndpointError -> error(result)
                    else -> success(result as T)
                }
            }
        }
    }
}
