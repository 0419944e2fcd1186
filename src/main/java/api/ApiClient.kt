package api

import android.content.Context
import android.net.Uri
import co.solsatra.endpoint.Repository
import co.solsatra.endpoint.objects.User
import di.AppModule
import kotlinx.coroutines.runBlocking
import android.util.Log
import co.solsatra.endpoint.EndpointConnector
import co.solsatra.endpoint.objects.EndpointError
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The API client of the newer generation: suspend calls over HttpURLConnection on Dispatchers.IO,
 * parsed with Moshi. It reaches the same backend as EndpointConnector, through the same base URL
 * setting (EndpointConnector.ENDPOINT_SCHEME and ENDPOINT_URL, read at each call), with the same
 * form encoding; ApiPaths lists what it calls.
 */
@Singleton
class ApiClient @Inject constructor(private val moshi: Moshi) {

    companion object {
        private val TAG = ApiClient::class.java.simpleName

        private val client by lazy { ApiClient(AppModule.provideMoshi()) }

        /** The client of the code that Hilt does not build (Java tasks, the messaging service). */
        @JvmStatic
        fun getInstance(): ApiClient = client
    }

    /** Blocking: the user [userId] as seen in [matchingId] under the session of [context], or the EndpointError. */
    fun getUserInfo(context: Context, userId: String, matchingId: String): Any? = runBlocking {
        get<User>(
            "user/get/id", "sessionToken" to Repository.getSessionKey(context),
            "userId" to userId, "matchingId" to matchingId
        ).let { it.data ?: it.error }
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend inline fun <reified T> get(path: String, vararg params: Pair<String, Any?>): ApiResponse<T> =
        request("GET", path, params.toList(), typeOf<T>().javaType)

    @OptIn(ExperimentalStdlibApi::class)
    suspend inline fun <reified T> post(path: String, vararg params: Pair<String, Any?>): ApiResponse<T> =
        request("POST", path, params.toList(), typeOf<T>().javaType)

    /**
     * HTTP 200 gives the body parsed as [type] (Unit reads no body), any other status the
     * EndpointError in the body, and a failure an EndpointError holding its message.
     */
    @PublishedApi
    internal suspend fun <T> request(
        method: String,
        path: String,
        params: List<Pair<String, Any?>>,
        type: Type
    ): ApiResponse<T> = withContext(Dispatchers.IO) {
        val sent = params.mapNotNull { (name, value) -> value?.let { name to it.toString() } }
        val builder = Uri.Builder()
            .scheme(EndpointConnector.ENDPOINT_SCHEME)
            .encodedAuthority(EndpointConnector.ENDPOINT_URL)
            .appendEncodedPath(path)
        if (method != "POST") sent.forEach { (name, value) -> builder.appendQueryParameter(name, value) }
        Log.d(TAG, "$method $path")
        try {
            val connection = URL(builder.build().toString()).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.doInput = true
            connection.setRequestProperty("User-Agent", "Android, gzip")
            connection.setRequestProperty("Accept-Encoding", "gzip")
            connection.readTimeout = 10 * 1000
            connection.connectTimeout = 15 * 1000
            if (method == "POST") {
                connection.doOutput = true
                val body = sent.joinToString("&") { (name, value) ->
                    URLEncoder.encode(name, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8")
                }
                connection.outputStream.use { it.write(body.toByteArray(StandardCharsets.UTF_8)) }
            }
            val code = connection.responseCode
            val stream = if (code in 200 until 400) connection.inputStream else connection.errorStream
            val text = stream?.let { readBody(it, connection.contentEncoding) }.orEmpty()
            connection.disconnect()
            if (code == HttpURLConnection.HTTP_OK) {
                @Suppress("UNCHECKED_CAST")
                val data = if (type == Unit::class.java) Unit as T
                else moshi.adapter<T>(type).fromJson(text)
                ApiResponse(data = data)
            } else {
                val error = runCatching { moshi.adapter(EndpointError::class.java).fromJson(text) }.getOrNull()
                ApiResponse(error = error ?: EndpointError(code = code, message = text))
            }
        } catch (e: Exception) {
            Log.d(TAG, "$path : ${e.message}")
            ApiResponse(error = EndpointError(message = e.message ?: e.javaClass.simpleName))
        }
    }

    private fun readBody(stream: InputStream, encoding: String?): String {
        val input = if (encoding == "gzip") GZIPInputStream(stream) else stream
        return input.use { it.readBytes().toString(StandardCharsets.UTF_8) }.trim()
    }
}
