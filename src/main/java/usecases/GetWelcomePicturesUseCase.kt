/*
 * Makes one request without a session token and wraps each url string in a WelcomePicture in list
 * order; the error is passed through unchanged.
 */
package usecases

import api.ApiClient
import api.ApiPaths
import api.ApiResponse
import co.solsatra.cleanarch.feature.welcome.presentation.WelcomePicture
import javax.inject.Inject

/**
 * The pictures of the welcome screen, from the urls the backend lists.
 */
class GetWelcomePicturesUseCase @Inject constructor(private val apiClient: ApiClient) {

    suspend operator fun invoke(): ApiResponse<List<WelcomePicture>> {
        val response = apiClient.get<List<String>>(ApiPaths.WELCOME_PICTURES)
        return ApiResponse(data = response.data?.map { WelcomePicture(it) }, error = response.error)
    }
}
