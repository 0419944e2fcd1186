/*
 * Sends a non-blank address, trimmed, to AuthRepository and folds every outcome into one Result.
 * That Result holds the answer's data plus a Validation telling whether the address passed and
 * carrying any endpoint error.
 */
package d8

import co.solsatra.endpoint.objects.EndpointError
import repository.AuthRepository
import y7.EmailValidationResult
import javax.inject.Inject

/** Resets the password of the setup graph's login: a blank address is refused before sending. */
class ResetPasswordUseCase @Inject constructor(private val authRepository: AuthRepository) {

    class Validation(val emailValidationResult: EmailValidationResult, val endpointError: EndpointError? = null)

    class Result(val data: Unit?, val validation: Validation)

    suspend operator fun invoke(email: String): Result {
        /**
         * A blank address, including spaces only, never reaches the repository and yields no data
         * and no endpoint error.
         */
        if (email.isBlank()) return Result(null, Validation(EmailValidationResult.Blank))
        val response = authRepository.resetPassword(email.trim())
        return Result(response.data, Validation(EmailValidationResult.Valid, response.error))
    }
}
