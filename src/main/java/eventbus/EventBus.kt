/*
 * A singleton holding one shared flow; post() never suspends, and observe() hands the same flow to
 * every collector.
 */
package eventbus

import events.AppEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import javax.inject.Inject
import javax.inject.Singleton

/** The app-wide events that a service or screen posts for whoever observes them. */
@Singleton
class EventBus @Inject constructor() {

    val events = Events()

    class Events {
        private val flow = MutableSharedFlow<AppEvent>(extraBufferCapacity = 16)

        fun post(event: AppEvent) {
            // With no collector the event is not kept, since the flow has no replay. A 17th
            // pending event makes tryEmit return false, and that result is ignored.
            flow.tryEmit(event)
        }

        fun observe(): SharedFlow<AppEvent> = flow
    }
}
