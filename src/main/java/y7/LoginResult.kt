/*
 * Pairs both field checks with the backend answer. ok() gives the session from the answer's data,
 * and err() hands back the whole answer so its error can be read.
 */
package y7

import api.ApiResponse
import co.solsatra.endpoint.objects.Session

/** A login of the setup graph: the checks of both fields and, when they passed, the backend's answer. */
class LoginResult(val validation: Validation, private val response: ApiResponse<Session> = ApiResponse()) {

    class Validation(val email: EmailValidationResult, val password: PasswordValidationResult)

    fun ok(): Session? = response.data

    fun err(): ApiResponse<Session> = response
}
