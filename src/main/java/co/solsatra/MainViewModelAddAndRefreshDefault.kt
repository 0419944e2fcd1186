/*
 * Adds an event item from the payload with the premium flag always false, then emits the top
 * event, if any, for refresh.
 */
package co.solsatra

import bb.EventPayload

import w7.MainEvent

class MainViewModelAddAndRefreshDefault(private val model: MainViewModel, private val payload: EventPayload?) {
    suspend operator fun invoke() {
        this.model.getEventQueue().add(MainEvent.Item(this.payload!!, false))
        val front = this.model.getTopEvent()
        if (front != null) {
            this.model.getRefreshChannel().emit(front)
        }
    }
}
