/*
 * Runs a place search on a new thread through EndpointConnector and maps the result to GooglePlace
 * values. The outcome arrives through exactly one of the two callbacks, on that thread, so callers
 * must move to the main thread before touching views.
 */
package places

import android.content.Context
import co.solsatra.endpoint.EndpointConnector
import co.solsatra.endpoint.Repository
import co.solsatra.endpoint.Objects.GooglePlaces
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.GooglePlace

/**
 * The place search of the create screen, through the backend's place suggestions (the Places
 * service itself is not called). The callbacks run on a background thread.
 */
object GooglePlacesApi {
    fun searchPlaces(
        context: Context,
        query: String,
        limit: Int,
        latitude: Double,
        longitude: Double,
        radiusInKm: Int,
        onSuccess: (List<GooglePlace>) -> Unit,
        onError: (EndpointError) -> Unit
    ) {
        // The session key is read on the calling thread, before the worker starts.
        val sessionToken = Repository.getSessionKey(context)
        Thread {
            // The radius comes in kilometres and is sent in metres, so 5 becomes 5000.
            val result = EndpointConnector().getGooglePlacesSuggestions(sessionToken, query, limit, latitude, longitude, radiusInKm * 1000)
            when (result) {
                is GooglePlaces -> onSuccess(result.map {
                    // A null photo becomes the empty string; the other fields are copied as they
                    // are.
                    GooglePlace(
                        id = it.id, locationName = it.locationName, locationAddress = it.locationAdress,
                        locationRating = it.locationRating, latitude = it.latitude, longitude = it.longitude,
                        locationPhoto = it.locationPhoto.orEmpty()
                    )
                })
                is EndpointError -> onError(result)
                else -> onError(EndpointError(message = "no connection"))
            }
        }.start()
    }
}
