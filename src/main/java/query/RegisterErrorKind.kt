/*
 * Sorts a failed registration into one of four kinds.
 */
package query

/** Why the backend refused a registration, or why it could not be reached. */
enum class RegisterErrorKind {
    UNKNOWN,
    NETWORK,
    INVALID_EMAIL,
    EMAIL_ALREADY_TAKEN
}
