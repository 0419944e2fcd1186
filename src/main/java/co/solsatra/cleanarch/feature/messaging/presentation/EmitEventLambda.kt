/*
 * When invoked, sends the navigate-back UI event through the view model's event sender.
 */
package co.solsatra.cleanarch.feature.messaging.presentation

import kotlinx.coroutines.CoroutineScope

class EmitEventLambda(private val viewModel: MessagesViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) =
        viewModel.eventSender.send(MessagesViewModel.UiEvent.NavigateBackEvent)
}
