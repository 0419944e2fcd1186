/*
 * Checks the two login fields and logs in through AuthRepository only when both pass;
 * LoginUseCases just carries the injected LoginRepository.
 */
package s4

import repository.AuthRepository
import y7.EmailValidationResult
import y7.LoginResult
import y7.PasswordValidationResult
import javax.inject.Inject

/** What the setup graph's login does. */
class LoginUseCases @Inject constructor(val loginRepository: LoginRepository)

/** Logs in by email once both fields are filled; the session becomes the app's. */
class LoginRepository @Inject constructor(private val authRepository: AuthRepository) {

    suspend fun login(email: String, password: String): LoginResult {
        val validation = LoginResult.Validation(
            if (email.isBlank()) EmailValidationResult.Blank else EmailValidationResult.Valid,
            if (password.isEmpty()) PasswordValidationResult.Empty else PasswordValidationResult.Valid
        )
        // When either field fails, the validation is returned alone and no request is made; for
        // example, an email of only spaces with password "x" gives Blank and Valid.
        if (!validation.email.isSuccessful || !validation.password.isSuccessful) return LoginResult(validation)
        // Only the email is trimmed; the password goes as typed, so its spaces count.
        return LoginResult(validation, authRepository.loginWithEmail(email.trim(), password))
    }
}
