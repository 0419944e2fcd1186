/*
 * Turns each page of conversations into UI state, storing the list and the loading state together
 * in one atomic update.
 */
package co.solsatra.cleanarch.feature.messaging.presentation

import common.LoadingState
import common.UsersPage

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ConversationCollector(private val viewModel: MessagesViewModel) : FlowCollector<UsersPage<Conversation?>> {
    override suspend fun emit(value: UsersPage<Conversation?>) {
        // Without any items the page is treated as idle
        val isLoading = when (value.items) {
            // Example: a page with null items yields an empty list and Idle whatever its loading
            // state, while a page with items keeps its own state.
            null -> LoadingState.Idle
            else -> value.loadingState
        }
        // Null items become an empty list, so this collector never writes null conversations.
        val users = value.items ?: emptyList()
        viewModel.mutableUiState.update { currentState ->
            currentState.copy(
                conversations = users,
                loadingState = isLoading
            )
        }
    }
}
