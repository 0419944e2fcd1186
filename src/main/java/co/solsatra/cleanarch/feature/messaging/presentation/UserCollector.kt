/*
 * Copies the user from each response into the messaging UI state; a response without data sets the
 * user to null.
 */
package co.solsatra.cleanarch.feature.messaging.presentation

import common.ApiResponse

import co.solsatra.endpoint.objects.User

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class UserCollector(private val viewModel: MessagesViewModel) : FlowCollector<ApiResponse<User?>> {
    override suspend fun emit(value: ApiResponse<User?>) {
        viewModel.mutableUiState.update { currentState ->
            currentState.copy(user = value.data)
        }
    }
}
