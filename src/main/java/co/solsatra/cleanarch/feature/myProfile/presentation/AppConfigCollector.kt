/*
 * Turns each app-config response into two flags on the profile screen's shared state. Priority
 * boarding and the in-app purchase section are both shown only while the config marks
 * "iap_join_priority" active.
 */
package co.solsatra.cleanarch.feature.myProfile.presentation

import network.ApiResponse
import co.solsatra.endpoint.objects.AppConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class AppConfigCollector(
    private val viewModel: MyProfileViewModel
) : FlowCollector<ApiResponse<AppConfig>> {
    override suspend fun emit(value: ApiResponse<AppConfig>) {
        applyAppConfig(value)
    }

    private suspend fun applyAppConfig(response: ApiResponse<AppConfig>) {
        val appConfig = response.data
        // A null config counts as inactive, so both flags become false rather than keeping their
        // earlier values.
        val showPriorityBoarding = appConfig?.isFeatureActive("iap_join_priority") == true

        viewModel.mutableUiState.update { currentState ->
            currentState.copy(
                showPriorityBoarding = showPriorityBoarding,
                showInAppPurchaseSection = showPriorityBoarding
            )
        }
    }
}
