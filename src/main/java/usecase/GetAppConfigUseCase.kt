/*
 * invoke and execute both return the repository's StateFlow, which always holds a value, so a
 * collector gets the current config at once.
 */
package usecase

import api.ApiResponse
import co.solsatra.endpoint.objects.AppConfig
import kotlinx.coroutines.flow.StateFlow
import repository.AppRepository
import javax.inject.Inject

/** Follows the app config. */
class GetAppConfigUseCase @Inject constructor(private val appRepository: AppRepository) {

    operator fun invoke(): StateFlow<ApiResponse<AppConfig>> = appRepository.observeAppConfig()
    fun execute(): StateFlow<ApiResponse<AppConfig>> = invoke()
}
