/*
 * Types of one-time purchase; priority boarding is the only one.
 */
package co.solsatra.cleanarch.domain.model

/**
 * What a one-time purchase buys.
 */
enum class InAppPurchaseType {
    PRIORITY_BOARDING
}
