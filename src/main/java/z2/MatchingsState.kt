/*
 * Lets a source report its list as events that a screen handles in one when. The error event
 * carries the server's error, which may be null.
 */
package z2

import co.solsatra.endpoint.objects.EndpointError

/** The state of a paged list of matchings, as its source reports it to the screen. */
sealed class MatchingsState {
    sealed class MatchingsEvent : MatchingsState() {
        /** The list was cleared (a refresh, a new filter or sort); it fills again page by page. */
        data object MatchingsEmptyEvent : MatchingsEvent()
        data object MatchingsLoadingEvent : MatchingsEvent()
        data object MatchingsLoadedEvent : MatchingsEvent()
        class MatchingsErrorEvent(val error: EndpointError?) : MatchingsEvent()
    }
}
