/*
 * The three variants of where the data consent screen appears, each with the string sent on the
 * wire.
 */
package co.solsatra.cleanarch.domain.model

/**
 * Where the data consent screen is shown: not at all (Original), on the main screen after login
 * (Main) or on the welcome screen (Welcome). The value string is the wire form of each variant.
 */
enum class DataConsentAbTestVersion(val value: String) {
    Original("original"),
    Main("main"),
    Welcome("welcome")
}
