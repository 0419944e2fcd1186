/*
 * Passes the email and password to AuthRepository unchanged, with no checks or trimming, and
 * answers its response as is.
 */
package startusecases

import api.ApiResponse
import co.solsatra.endpoint.objects.Session
import repository.AuthRepository
import javax.inject.Inject

/**
 * Logs in with email and password.
 */
class LoginUseCase @Inject constructor(private val authRepository: AuthRepository) {

    suspend fun login(email: String, password: String): ApiResponse<Session> =
        authRepository.loginWithEmail(email, password)
}
