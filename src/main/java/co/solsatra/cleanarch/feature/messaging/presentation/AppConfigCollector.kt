/*
 * Collects app-config responses and copies each response's data into the messaging view model's UI
 * state.
 */
package co.solsatra.cleanarch.feature.messaging.presentation

import common.ApiResponse

import co.solsatra.endpoint.objects.AppConfig

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class AppConfigCollector(private val viewModel: MessagesViewModel) : FlowCollector<ApiResponse<AppConfig?>> {
    override suspend fun emit(value: ApiResponse<AppConfig?>) {
        // A response with null data writes null, which clears any config stored earlier.
        viewModel.mutableUiState.update { currentState ->
            currentState.copy(
                appConfig = value.data
            )
        }
    }
}
