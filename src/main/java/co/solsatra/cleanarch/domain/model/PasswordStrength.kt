/*
 * Three levels of password strength, from weakest to strongest.
 */
package co.solsatra.cleanarch.domain.model

/** How hard a password is to guess, as PasswordValidator rates it while it is typed. */
enum class PasswordStrength {
    WEAK,
    MEDIUM,
    STRONG
}
