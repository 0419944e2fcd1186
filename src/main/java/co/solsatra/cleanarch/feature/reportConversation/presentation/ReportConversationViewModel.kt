/*
 * Reports a conversation through the use case on the view model's scope and turns the response
 * into one-shot success or error events, which the screen collects from events.
 */
package co.solsatra.cleanarch.feature.reportConversation.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import reportconversation.ReportConversationUseCases

class ReportConversationViewModel(
    private val useCases: ReportConversationUseCases
) : ViewModel() {

    // Report Event

    sealed class ReportEvent {
        data object ReportSuccessEvent : ReportEvent()
        data object ReportErrorEvent : ReportEvent()
    }

    /**
     * Send suspends until a collector of events takes each value, and each value reaches only one
     * collector.
     */
    private val eventChannel = Channel<ReportEvent>()
    val events = eventChannel.receiveAsFlow()

    // Report Conversation

    fun reportConversation(conversationId: Long, reason: String) {
        viewModelScope.launch {

            val response = useCases.reportConversation.execute(
                conversationId,
                reason
            )

            // Data and error are checked separately, so a response carrying both sends two events
            // and one carrying neither sends none.
            response.data?.let {
                eventChannel.send(ReportEvent.ReportSuccessEvent)
            }

            response.error?.let {
                eventChannel.send(ReportEvent.ReportErrorEvent)
            }

        }
    }

}
