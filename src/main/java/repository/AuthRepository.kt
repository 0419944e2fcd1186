/*
 * Sends the authentication calls. For calls carrying a password, it hashes the password with
 * BaseActivity.hashString before sending. Every login and registration response goes through
 * startSession. Whenever there is data, startSession makes it the current user and session, and
 * the response always goes back unchanged. resetPassword sends no session token, while
 * changePassword and changeEmail send the current one. Nothing here clears a session; that is
 * AppRepository.clearSession.
 */
package repository

import api.ApiClient
import api.ApiPaths
import api.ApiResponse
import co.solsatra.BaseActivity
import co.solsatra.endpoint.objects.Session
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Logs in by email, Facebook or Google; resets and changes the password, changes the email address. A session the backend answers with becomes the app's
 * session (for both generations) and its user the current user.
 */
@Singleton
class AuthRepository @Inject constructor(
    private val apiClient: ApiClient,
    private val appRepository: AppRepository,
    private val userRepository: UserRepository
) {

    /** The password travels hashed, as EndpointConnector.userLogin sends it. */
    suspend fun loginWithEmail(email: String, password: String): ApiResponse<Session> = startSession(
        apiClient.post(ApiPaths.LOGIN_EMAIL, ApiPaths.EMAIL to email, ApiPaths.PASSWORD_HASH to BaseActivity.hashString(password))
    )

    /** Registers an email account; the password travels hashed, as EndpointConnector.userRegister sends it. */
    suspend fun registerWithEmail(
        name: String,
        email: String,
        password: String,
        language: String,
        deviceId: String
    ): ApiResponse<Session> = startSession(
        apiClient.post(
            ApiPaths.REGISTER_EMAIL, ApiPaths.NAME to name, ApiPaths.EMAIL to email,
            ApiPaths.PASSWORD_HASH to BaseActivity.hashString(password), ApiPaths.LANGUAGE to language,
            ApiPaths.DEVICE_ID to deviceId
        )
    )

    /**
     * The Facebook token is sent as given and, like the other logins, goes through startSession.
     */
    suspend fun loginWithFacebook(facebookToken: String): ApiResponse<Session> = startSession(
        apiClient.post(ApiPaths.LOGIN_FACEBOOK, ApiPaths.FACEBOOK_TOKEN to facebookToken)
    )

    /**
     * The Google ID token is sent unchanged; a session in the answer becomes current.
     */
    suspend fun loginWithGoogle(googleIdToken: String): ApiResponse<Session> = startSession(
        apiClient.post(ApiPaths.LOGIN_GOOGLE, ApiPaths.GOOGLE_ID_TOKEN to googleIdToken)
    )

    /** Asks the backend to mail a new password to the account of [email]. */
    suspend fun resetPassword(email: String): ApiResponse<Unit> =
        apiClient.post(ApiPaths.RESET_PASSWORD, ApiPaths.EMAIL to email)

    /** Both passwords travel hashed, as EndpointConnector.changePassword sends them. */
    suspend fun changePassword(oldPassword: String, newPassword: String): ApiResponse<Unit> = apiClient.post(
        ApiPaths.CHANGE_PASSWORD, ApiPaths.SESSION_TOKEN to appRepository.sessionToken(),
        ApiPaths.PASSWORD_HASH_OLD to BaseActivity.hashString(oldPassword),
        ApiPaths.PASSWORD_HASH_NEW to BaseActivity.hashString(newPassword)
    )

    /** The password travels hashed, as EndpointConnector.changeEmail sends it. */
    suspend fun changeEmail(email: String, password: String, newEmail: String): ApiResponse<Unit> = apiClient.post(
        ApiPaths.CHANGE_EMAIL, ApiPaths.SESSION_TOKEN to appRepository.sessionToken(), ApiPaths.EMAIL to email,
        ApiPaths.PASSWORD_HASH to BaseActivity.hashString(password), ApiPaths.EMAIL_NEW to newEmail
    )

    /**
     * Applies a session only when data is present. A failed login leaves the existing session and
     * user as they were.
     */
    private fun startSession(response: ApiResponse<Session>): ApiResponse<Session> {
        response.data?.let { session ->
            userRepository.setCurrentUser(session.user)
            // The user is stored before the session. So anything that reacts to loginState turning
            // true already finds that user.
            appRepository.setSession(session)
        }
        // The same response object is returned, error included, for the caller to inspect.
        return response
    }
}
