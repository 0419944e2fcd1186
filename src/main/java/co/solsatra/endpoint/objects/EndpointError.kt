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
    @Transient
    private var onRetry: (() -> Unit)? = null

    /** What tries the failed call again; an error view calls it through retry(). */
    fun setOnRetry(action: () -> Unit) {
        onRetry = action
    }

    fun retry() {
        onRetry?.invoke()
    }
}
