/*
 * Counts which of four character kinds occur, then maps the length and that count to a strength.
 */
package usecase

import co.solsatra.cleanarch.domain.model.PasswordStrength
import javax.inject.Inject

/** Rates a password by its length and by how many kinds of characters it mixes. */
class PasswordValidator @Inject constructor() {

    fun calculateStrength(password: String): PasswordStrength {
        val kinds = listOf<(Char) -> Boolean>(
            Char::isLowerCase, Char::isUpperCase, Char::isDigit, { c: Char -> !c.isLetterOrDigit() }
        ).count { kind -> password.any(kind) }
        return when {
            // Examples: "Summer2024!x" (12 chars, four kinds) is STRONG, "password1" (9 chars, two
            // kinds) is MEDIUM, and any password of one kind is WEAK.
            password.length >= 12 && kinds >= 3 -> PasswordStrength.STRONG
            password.length >= 8 && kinds >= 2 -> PasswordStrength.MEDIUM
            else -> PasswordStrength.WEAK
        }
    }
}
