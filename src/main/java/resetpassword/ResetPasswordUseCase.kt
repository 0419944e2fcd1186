/*
 * Checks the trimmed address against Android's email pattern and only then asks AuthRepository to
 * send the reset.
 */
package resetpassword

import android.util.Patterns
import co.solsatra.endpoint.objects.EndpointError
import repository.AuthRepository
import result.ResetPasswordError
import javax.inject.Inject

/**
 * Resets the password of an account by its email address; an address that is no valid email is
 * refused before anything is sent.
 */
class ResetPasswordUseCase @Inject constructor(private val authRepository: AuthRepository) {

    /**
     * The default kind ResetPasswordErrorNone with no endpoint error means nothing went wrong.
     */
    class Error(
        val kind: ResetPasswordError = ResetPasswordError.ResetPasswordErrorNone,
        val endpointError: EndpointError? = null
    )

    /**
     * error is never null; success holds the data of the backend answer.
     */
    class Result(val success: Unit? = null, val error: Error = Error())

    suspend fun execute(email: String): Result {
        /**
         * Trimmed so that spaces around the address neither fail the check nor reach the backend.
         */
        if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            return Result(error = Error(kind = ResetPasswordError.ResetPasswordErrorKind))
        }
        val response = authRepository.resetPassword(email.trim())
        return Result(success = response.data, error = Error(endpointError = response.error))
    }
}
