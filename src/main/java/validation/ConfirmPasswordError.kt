/*
 * Two singleton outcomes: None when both passwords match, Mismatch otherwise.
 */
package validation

/** The check that the repeated password is the same as the password. */
sealed class ConfirmPasswordError {
    data object ConfirmPasswordNone : ConfirmPasswordError()

    data object ConfirmPasswordMismatch : ConfirmPasswordError()
}
