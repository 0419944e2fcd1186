/*
 * Three singleton outcomes of the email check; isSuccessful is true only for EmailErrorNone.
 */
package validation

/** The email address of a registration: not valid, or already used by another account. */
sealed class EmailError {
    data object EmailErrorNone : EmailError()

    data object EmailErrorInvalid : EmailError()

    data object EmailErrorTaken : EmailError()

    val isSuccessful: Boolean
        get() = this == EmailErrorNone
}
