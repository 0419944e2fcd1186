/*
 * Loads one template by id and turns the backend answer into a DataResult of the template and a
 * LoadTemplateError.
 */
package repository

import M3.DataResult
import M3.LoadTemplateError
import api.ApiClient
import api.ApiPaths
import co.solsatra.cleanarch.domain.model.Template
import javax.inject.Inject
import javax.inject.Singleton

/** The ready-made matchings a user may start from. */
@Singleton
class TemplateRepository @Inject constructor(
    private val apiClient: ApiClient,
    private val appRepository: AppRepository
) {
    suspend fun getTemplate(templateId: Long): DataResult<Template, LoadTemplateError> {
        val response = apiClient.get<Template>(
            ApiPaths.TEMPLATE, ApiPaths.SESSION_TOKEN to appRepository.sessionToken(), ApiPaths.TEMPLATE_ID to templateId
        )
        return DataResult(response.data, response.error?.let {
            // An error with code 0 becomes NETWORK and any other code UNKNOWN; an answer without
            // error gives a null error.
            if (it.code == 0) LoadTemplateError.NETWORK else LoadTemplateError.UNKNOWN
        })
    }
}
