/*
 * Has the same shape as the email result; isSuccessful is true only for Valid.
 */
package y7

/** The check of a password field before it is sent: Empty when nothing was entered. */
enum class PasswordValidationResult {
    Valid,
    Empty;

    val isSuccessful: Boolean get() = this == Valid
}
