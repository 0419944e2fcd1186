/*
 * Passes the repository's AppConfigResult flow straight to the caller, adding no state or
 * transformation of its own.
 */
package config

import kotlinx.coroutines.flow.Flow
import repository.AppRepository
import resource.AppConfigResult
import javax.inject.Inject

/** The app config as it loads, each answer of its refresh. */
class GetAppConfigUseCase @Inject constructor(private val appRepository: AppRepository) {
    fun execute(): Flow<AppConfigResult> = appRepository.observeAppConfig()
}
