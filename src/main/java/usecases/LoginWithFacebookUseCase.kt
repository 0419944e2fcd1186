/*
 * Passes the Facebook token to AuthRepository unchanged and answers its session response; the
 * token is not checked here.
 */
package usecases

import api.ApiResponse
import co.solsatra.endpoint.objects.Session
import repository.AuthRepository
import javax.inject.Inject

/**
 * Logs in with the access token of a Facebook login.
 */
class LoginWithFacebookUseCase @Inject constructor(private val authRepository: AuthRepository) {

    suspend operator fun invoke(facebookToken: String): ApiResponse<Session> =
        authRepository.loginWithFacebook(facebookToken)
}
