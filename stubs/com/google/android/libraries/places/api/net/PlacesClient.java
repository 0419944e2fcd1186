// Stand-in for the Google Places SDK (com.google.android.libraries.places), which no registry
// serves: the client Places.createClient returns; the app makes no request through it.
package com.google.android.libraries.places.api.net;

/**
 * Has none of the real client's request methods, such as fetchPlace.
 */
public interface PlacesClient {
}
