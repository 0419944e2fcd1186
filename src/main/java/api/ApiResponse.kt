/*
 * Holds one call's outcome as a nullable model and a nullable error, with method and property
 * accessors for callers written in either style.
 */
package api

import co.solsatra.endpoint.objects.EndpointError

/**
 * The result of one call of the newer API client: the parsed model after HTTP 200, else the
 * server's error (or one made from the failure). data() and error() read the same two values for
 * the callers that use the call form.
 */
data class ApiResponse<T>(
    val data: T? = null,
    val error: EndpointError? = null
) {
    fun data(): T? = data

    val value: T? get() = data

    fun error(): EndpointError? = error
}
