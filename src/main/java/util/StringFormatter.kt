/*
 * Formats text with String.format but catches only format errors; any other exception still
 * propagates to the caller.
 */
package util

import java.util.IllegalFormatException

/** Fills a localized text's placeholders; a text that does not take the arguments stays as it is. */
object StringFormatter {
    fun format(format: String, vararg args: Any?): String =
        try {
            // No locale is passed, so the default locale decides how numbers are written.
            String.format(format, *args)
        } catch (e: IllegalFormatException) {
            format
        }
}
