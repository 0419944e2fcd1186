/*
 * Passes tab selections through one process-wide shared flow. A caller suspends in send, and every
 * screen collecting events receives each event sent while it is collecting.
 */
package navigation

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import maintab.MainTab
import profiletab.ProfileTab
import searchtab.SearchTab

/**
 * Carries tab selections from anywhere in the app to the screens that hold the tabs, which
 * collect [events].
 */
object TabNavigator {

    sealed class Event {
        /** [byUser] is true when the user picked the tab, false when the app moves to it. */
        data class MainTabSelected(val tab: MainTab, val byUser: Boolean) : Event()
        data class SearchTabSelected(val tab: SearchTab) : Event()
        data class ProfileTabSelected(val tab: ProfileTab) : Event()
    }

    /**
     * There is no replay, so a collector that starts later misses earlier events. The extra buffer
     * of 8 lets send return at once while collectors lag; send suspends only when 8 events are
     * still undelivered.
     */
    private val eventFlow = MutableSharedFlow<Event>(extraBufferCapacity = 8)
    val events = eventFlow.asSharedFlow()

    suspend fun send(event: Event) = eventFlow.emit(event)
}
