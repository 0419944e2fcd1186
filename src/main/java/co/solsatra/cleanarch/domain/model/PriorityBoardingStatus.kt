/*
 * The states a user's priority boarding of a matching can be in.
 */
package co.solsatra.cleanarch.domain.model

/**
 * Where the user's priority boarding of a matching stands.
 */
enum class PriorityBoardingStatus {
    UNAVAILABLE,
    AVAILABLE,
    PENDING,
    WAITING,
    COMPLETED,
    REJECTED,
    EXPIRED,
    FAILED
}
