/*
 * Passes straight to String.format, so a mismatched placeholder throws.
 */
package utils

/** Fills the %1$s-style arguments of a format string. */
object StringFormatter {
    fun format(format: String, vararg args: Any?): String = String.format(format, *args)
}
