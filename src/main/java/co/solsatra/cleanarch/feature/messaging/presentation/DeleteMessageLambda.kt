/*
 * Binds a message id so the view model's deleteMessage can be called later for that message.
 */
package co.solsatra.cleanarch.feature.messaging.presentation

import kotlinx.coroutines.CoroutineScope

class DeleteMessageLambda(private val viewModel: MessagesViewModel, private val messageId: Long) {
    suspend operator fun invoke(scope: CoroutineScope) = viewModel.deleteMessage(messageId)
}
