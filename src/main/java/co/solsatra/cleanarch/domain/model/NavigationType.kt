// Minimal: owned by part6
package co.solsatra.cleanarch.domain.model

/** How the profile pictures screen is reached. */
enum class NavigationType { Edit }
