/*
 * Adds an event item built from the payload and premium flag to the queue, then emits the top
 * event, if any, to the refresh channel.
 */
package co.solsatra

import bb.EventPayload

import w7.MainEvent

class MainViewModelAddAndRefresh(private val model: MainViewModel, private val payload: EventPayload?, private val isPremium: Boolean) {
    suspend operator fun invoke() {
        // The payload must be non-null here, or the !! throws.
        this.model.getEventQueue().add(MainEvent.Item(this.payload!!, this.isPremium))
        val front = this.model.getTopEvent()
        if (front != null) {
            this.model.getRefreshChannel().emit(front)
        }
    }
}
