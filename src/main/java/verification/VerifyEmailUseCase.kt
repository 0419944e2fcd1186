/*
 * Posts the verification token together with the stored session token and turns the response into
 * a VerificationResponse. An error's code is mapped: 0 becomes NETWORK, 403 becomes a session
 * mismatch and any other code becomes UNKNOWN.
 */
package verification

import api.ApiClient
import api.ApiPaths
import model.VerificationError
import model.VerificationResponse
import repository.AppRepository
import repository.UserRepository
import java.net.HttpURLConnection
import javax.inject.Inject

/** Verifies the email address with the token of the verification mail; the user is loaded again after. */
class VerifyEmailUseCase @Inject constructor(
    private val apiClient: ApiClient,
    private val appRepository: AppRepository,
    private val userRepository: UserRepository
) {

    suspend operator fun invoke(verificationToken: String): VerificationResponse<VerificationError> {
        val response = apiClient.post<Unit>(
            ApiPaths.VERIFY_EMAIL, ApiPaths.SESSION_TOKEN to appRepository.sessionToken(),
            ApiPaths.VERIFICATION_TOKEN to verificationToken
        )
        val error = response.error?.let {
            when (it.code) {
                0 -> VerificationError.NETWORK
                HttpURLConnection.HTTP_FORBIDDEN -> VerificationError.SESSION_TOKEN_DOES_NOT_MATCH
                else -> VerificationError.UNKNOWN
            }
        }
        // The current user is reloaded only when data came back, before returning; the reload's
        // own result is not used.
        if (response.data != null) userRepository.refreshCurrentUser()
        return VerificationResponse(response.data, error)
    }
}
