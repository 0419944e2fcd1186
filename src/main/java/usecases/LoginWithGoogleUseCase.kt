/*
 * Passes the Google id token straight to AuthRepository and returns its response unchanged, so
 * success and errors are decided there.
 */
package usecases

import api.ApiResponse
import co.solsatra.endpoint.objects.Session
import repository.AuthRepository
import javax.inject.Inject

/**
 * Logs in with the id token of a Google sign-in.
 */
class LoginWithGoogleUseCase @Inject constructor(private val authRepository: AuthRepository) {

    suspend operator fun invoke(googleIdToken: String): ApiResponse<Session> =
        authRepository.loginWithGoogle(googleIdToken)
}
