package co.solsatra.endpoint.objects

import com.squareup.moshi.JsonClass

/**
 * The error the backend answers with any status but 200: {"code":..., "message":...}. The older
 * Java screens read it through Gson, the newer ones through EndpointErrorJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class EndpointError(
    val code: Int = 0,
    val message: String = ""
) {
    /** What trying again does, set by the screen's ViewModel; not part of the JSON. */
    @Transient
    private var retry: (() -> Unit)? = null

    fun setOnRetry(onRetry: () -> Unit) {
        retry = onRetry
    }

    fun retry() = retry?.invoke()
}
