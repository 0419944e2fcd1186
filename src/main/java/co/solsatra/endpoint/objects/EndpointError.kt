/*
 * Holds the backend's error code and message, plus a retry action that is kept out of
 * serialization.
 */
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
    /** What the screen's retry does for this error (set by the ViewModel that met it); not part of the JSON. */
    @Transient
    @set:JvmName("assignOnRetry")
    var onRetry: (() -> Unit)? = null

    /**
     * Java callers set the action through this. The property's own setter is renamed to
     * assignOnRetry so that the two JVM methods do not clash.
     */
    fun setOnRetry(onRetry: () -> Unit) {
        this.onRetry = onRetry
    }

    /**
     * Does nothing and returns null when no action was set.
     */
    fun retry() = onRetry?.invoke()
}
