/*
 * Checks both fields at once and reports every field error together; only then does it log in and
 * turn the backend error code into an AuthError.
 */
package usecases

import android.util.Patterns
import auth.AuthError
import co.solsatra.endpoint.objects.Session
import result.PasswordError
import result.ResetPasswordError
import startusecases.LoginUseCase
import java.net.HttpURLConnection
import javax.inject.Inject

/**
 * Logs in with email and password for the login screen: the fields are checked first and nothing
 * is sent while one has an error; then [LoginUseCase] logs in, which stores the session.
 */
class LoginWithEmailUseCase @Inject constructor(private val loginUseCase: LoginUseCase) {

    class Result(
        val session: Session? = null,
        val error: AuthError? = null,
        val emailError: ResetPasswordError = ResetPasswordError.ResetPasswordErrorNone,
        val passwordError: PasswordError = PasswordError.PasswordErrorNone
    )

    suspend fun login(email: String, password: String): Result {
        /**
         * The email must match Android's Patterns.EMAIL_ADDRESS as typed, without trimming, so
         * surrounding spaces fail.
         */
        val emailError = if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ResetPasswordError.ResetPasswordErrorNone
        } else ResetPasswordError.ResetPasswordErrorKind
        val passwordError = if (password.isEmpty()) PasswordError.PasswordErrorKind else PasswordError.PasswordErrorNone
        if (!emailError.isSuccessful || !passwordError.isSuccessful) {
            return Result(emailError = emailError, passwordError = passwordError)
        }
        val response = loginUseCase.login(email, password)
        val error = response.error?.let {
            when (it.code) {
                // 403 and 406 both mean wrong credentials; every other code, 0 included, keeps the
                // raw error in Failed.
                HttpURLConnection.HTTP_FORBIDDEN, HttpURLConnection.HTTP_NOT_ACCEPTABLE -> AuthError.InvalidCredentials
                else -> AuthError.Failed(it)
            }
        }
        /**
         * With no error, the session is the response data and error is null.
         */
        return Result(session = response.data, error = error)
    }
}
