/*
 * Calls the settings endpoints with the session token added to each request and reshapes the
 * answers.
 */
package usecase

import api.ApiClient
import api.ApiPaths
import api.ApiResponse
import co.solsatra.endpoint.Objects.Setting
import co.solsatra.endpoint.objects.EndpointError
import common.ErrorType
import repository.AppRepository
import javax.inject.Inject

/**
 * The user's settings as the backend keeps them, by key: loading them, switching one and
 * resetting the email notification switches to their defaults.
 */
class SettingsUseCases @Inject constructor(
    private val apiClient: ApiClient,
    private val appRepository: AppRepository
) {

    class SyncResult(val data: Map<String, Setting>? = null, val error: ErrorType? = null)

    suspend fun fetchSettings(): ApiResponse<Map<String, Setting>> {
        val response = apiClient.get<List<Setting>>(ApiPaths.SETTINGS, session())
        /**
         * The list becomes a map by key; where two settings share a key, the later one wins.
         */
        return ApiResponse(response.data?.associateBy { it.key }, response.error)
    }

    /** Resets the email switches, then answers all settings as they are now. */
    suspend fun syncSettings(): SyncResult {
        val reset = apiClient.post<Unit>(ApiPaths.SETTINGS_RESET_EMAIL, session())
        // The settings are fetched only after the reset succeeds; a failed reset is answered with
        // its error and no data.
        val response = if (reset.error == null) fetchSettings() else ApiResponse(error = reset.error)
        return SyncResult(response.data, response.error?.let { errorType(it) })
    }

    suspend fun updateSetting(key: String, enabled: Boolean): ApiResponse<Setting> =
        apiClient.post(ApiPaths.SETTINGS_SET, session(), ApiPaths.KEY to key, ApiPaths.VALUE to if (enabled) "1" else "0")

    /** The API client answers code 0 where no answer came (no connection). */
    private fun errorType(error: EndpointError) = if (error.code == 0) ErrorType.NETWORK else ErrorType.UNKNOWN

    /**
     * Reads the token on every call, so a new session is used without rebuilding this class.
     */
    private fun session(): Pair<String, Any?> = ApiPaths.SESSION_TOKEN to appRepository.sessionToken()
}
