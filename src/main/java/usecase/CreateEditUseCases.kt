/*
 * Fetches title suggestions from the backend with the session token, and lists every Category
 * constant.
 */
package usecase

import android.location.Location
import api.ApiClient
import api.ApiPaths
import api.SuggestionErrorType
import co.solsatra.endpoint.objects.Category
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import repository.AppRepository
import repository.UserRepository
import javax.inject.Inject

/** The titles other matchings use that contain the query. */
class GetTitleSuggestionsUseCase @Inject constructor(
    private val apiClient: ApiClient,
    private val appRepository: AppRepository
) {
    class Result(val suggestions: List<String>?, val errorType: SuggestionErrorType?)

    suspend operator fun invoke(query: String): Result {
        val response = apiClient.get<List<String>>(
            ApiPaths.TITLE_SUGGESTIONS, ApiPaths.SESSION_TOKEN to appRepository.sessionToken(), ApiPaths.QUERY to query
        )
        /**
         * No error gives a null errorType; code 0 becomes NETWORK and any other code becomes
         * UNKNOWN, so a 500 reads as UNKNOWN.
         */
        val error = response.error?.let { if (it.code == 0) SuggestionErrorType.NETWORK else SuggestionErrorType.UNKNOWN }
        /**
         * The response data is passed on as is, so the suggestions may be null alongside the error
         * type.
         */
        return Result(response.data, error)
    }
}

/** The categories a matching may have. */
class GetAllCategoriesUseCase @Inject constructor() {
    /**
     * All constants in declaration order; invoke and execute answer the same list.
     */
    fun execute(): List<Category> = Category.entries
    operator fun invoke(): List<Category> = execute()
}
