/*
 * isSuccessful is true only for ResetPasswordErrorNone; RegisterUserUseCase also uses this type
 * for its password field.
 */
package result

/**
 * The check of an email field before it is sent (as for a password reset): ResetPasswordErrorKind
 * when it is no valid email address.
 */
enum class ResetPasswordError {
    ResetPasswordErrorNone,
    ResetPasswordErrorKind;

    val isSuccessful: Boolean get() = this == ResetPasswordErrorNone
}
