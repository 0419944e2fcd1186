/*
 * Turns the local password checks and the backend's answer into a single RegisterResult; the
 * request is skipped whenever a password check fails.
 */
package usecase

import co.solsatra.endpoint.objects.User
import query.RegisterErrorKind
import repository.AuthRepository
import result.ResetPasswordError
import validation.ConfirmPasswordError
import validation.EmailError
import java.net.HttpURLConnection
import java.util.Locale
import javax.inject.Inject

/**
 * Registers an email account. The password must not be empty and the repeated one must be the
 * same; the backend checks the email address (406 not valid, 409 taken). A registration that
 * succeeds starts the session.
 */
class RegisterUserUseCase @Inject constructor(private val authRepository: AuthRepository) {

    /** The registered user, or the field errors and the kind of error that refused it. */
    data class RegisterResult(
        val user: User? = null,
        val errorKind: RegisterErrorKind? = null,
        val emailError: EmailError = EmailError.EmailErrorNone,
        val passwordError: ResetPasswordError = ResetPasswordError.ResetPasswordErrorNone,
        val confirmPasswordError: ConfirmPasswordError = ConfirmPasswordError.ConfirmPasswordNone
    )

    suspend fun register(
        email: String,
        password: String,
        confirmPassword: String,
        locale: Locale,
        deviceId: String,
        name: String
    ): RegisterResult {
        /**
         * Both errors are set independently: "" and "" give only the empty-password error, while
         * "abc" and "abd" give only the mismatch.
         */
        if (password.isEmpty() || password != confirmPassword) {
            return RegisterResult(
                passwordError = if (password.isEmpty()) ResetPasswordError.ResetPasswordErrorKind
                else ResetPasswordError.ResetPasswordErrorNone,
                confirmPasswordError = if (password != confirmPassword) ConfirmPasswordError.ConfirmPasswordMismatch
                else ConfirmPasswordError.ConfirmPasswordNone
            )
        }

        /**
         * The name and email are trimmed but the password is not, and only the locale's language
         * code, such as "de", is sent.
         */
        val response = authRepository.registerWithEmail(name.trim(), email.trim(), password, locale.language, deviceId)
        /**
         * Any data means success, whatever the error holds.
         */
        response.data?.let { return RegisterResult(user = it.user) }
        /**
         * A null code, where neither data nor an error came, is treated as a network failure;
         * other codes, such as 500, become UNKNOWN.
         */
        return when (response.error?.code) {
            HttpURLConnection.HTTP_NOT_ACCEPTABLE ->
                RegisterResult(errorKind = RegisterErrorKind.INVALID_EMAIL, emailError = EmailError.EmailErrorInvalid)
            HttpURLConnection.HTTP_CONFLICT ->
                RegisterResult(errorKind = RegisterErrorKind.EMAIL_ALREADY_TAKEN, emailError = EmailError.EmailErrorTaken)
            // ApiClient gives code 0 when no answer came
            null, 0 -> RegisterResult(errorKind = RegisterErrorKind.NETWORK)
            else -> RegisterResult(errorKind = RegisterErrorKind.UNKNOWN)
        }
    }
}
