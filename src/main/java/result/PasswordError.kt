/*
 * isSuccessful is true only for PasswordErrorNone, so any other value counts as a failed check.
 */
package result

/** The check of a password field before it is sent: PasswordErrorKind when it is empty. */
enum class PasswordError {
    PasswordErrorNone,
    PasswordErrorKind;

    val isSuccessful: Boolean get() = this == PasswordErrorNone
}
