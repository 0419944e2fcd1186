/*
 * A process-wide object whose events flow is read-only to collectors; send() is the only emitter
 * and casts the flow back to the MutableSharedFlow it was created as.
 */
package events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import tabs.MyMatchingsTab

/** Events one screen sends to the others while the app runs. */
object AppEventBus {

    sealed class Event {
        /** A tab was clicked again: its list scrolls back to the top. */
        data class ScrollToTop(val tab: MyMatchingsTab) : Event()
    }

    /** The events; the my-matchings host sends its tab clicks here. */
    val events: SharedFlow<Event> = MutableSharedFlow(extraBufferCapacity = 8)

    /**
     * Returns tryEmit's result: false when eight events already wait for a slow collector. With no
     * collector it returns true, but nothing is kept.
     */
    fun send(event: Event) = (events as MutableSharedFlow<Event>).tryEmit(event)
}
