/*
 * The two onboarding flow variants, each with its serialized string value.
 */
package co.solsatra.cleanarch.domain.model

enum class OnboardingFlowAbTestVersion(val value: String) {
    ORIGINAL("original"),
    NEW("new")
}
