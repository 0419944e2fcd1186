/*
 * Binds a conversation id so the view model's clearMessages can be called later with that id.
 */
package co.solsatra.cleanarch.feature.messaging.presentation

import kotlinx.coroutines.CoroutineScope

class ClearMessagesLambda(private val viewModel: MessagesViewModel, private val conversationId: Long) {
    suspend operator fun invoke(scope: CoroutineScope) = viewModel.clearMessages(conversationId)
}
