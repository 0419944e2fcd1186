/*
 * Reads the app config from each API response and copies one named A/B test's version into the
 * view model's UI state.
 */
package co.solsatra

import api.ApiResponse
import co.solsatra.endpoint.objects.AppConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class AbTestCollector(private val model: MainViewModel) : FlowCollector<ApiResponse> {
    override suspend fun emit(value: ApiResponse) = collectConfig(value)

    suspend fun collectConfig(response: ApiResponse) {
        val config = response.data as AppConfig? ?: return
        model.uiState.update {
            // A missing version is stored as an empty string.
            it.copy(abTestVersion = config.getABTestVersion("test_2024_05_default_premium_screen") ?: "")
        }
    }
}
