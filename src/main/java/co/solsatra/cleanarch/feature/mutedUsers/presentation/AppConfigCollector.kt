/*
 * Sets the muted-users screen's online-indicator flag from each app-config response, by checking
 * whether the online_status feature is active.
 */
package co.solsatra.cleanarch.feature.mutedUsers.presentation

import common.ApiResponse

import co.solsatra.endpoint.objects.AppConfig

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class AppConfigCollector(private val viewModel: MutedUsersViewModel) : FlowCollector<ApiResponse<AppConfig?>> {
    override suspend fun emit(value: ApiResponse<AppConfig?>) {
        // Responses without data are skipped, so the last known flag stays in place.
        value.data?.let { appConfig ->
            viewModel.mutableState.update { currentState ->
                currentState.copy(showOnlineIndicator = appConfig.isFeatureActive("online_status"))
            }
        }
    }
}
