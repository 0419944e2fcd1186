/*
 * Handles a click on an ad in the matchings by logging its id, its position and the source's
 * value.
 */
package c3

import android.util.Log
import androidx.lifecycle.ViewModel
import co.solsatra.endpoint.objects.EndpointError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import z2.MatchingsSource

/** The ads among the matchings: a click is reported before the ad opens. */
@HiltViewModel
class AdsViewModel @Inject constructor() : ViewModel() {

    /**
     * success always runs at once, and error is never called.
     */
    fun reportClick(adId: Long, position: Int, source: MatchingsSource, success: () -> Unit, error: (EndpointError) -> Unit) {
        Log.d("AdsViewModel", "ad $adId clicked at $position in ${source.value}")
        success()
    }
}
