/*
 * Reduces a field check to a result; isSuccessful is true only for Valid.
 */
package y7

/** The check of an email field before it is sent: Blank when nothing was entered. */
enum class EmailValidationResult {
    Valid,
    Blank;

    val isSuccessful: Boolean get() = this == Valid
}
