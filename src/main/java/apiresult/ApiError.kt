/*
 * Groups refused password input and failed requests under one type that screens can switch over.
 */
package apiresult

/** What went wrong in a call of the newer screens: a refused input or a failed request. */
sealed interface ApiError {
    enum class PasswordError : ApiError { NEW_PASSWORDS_DO_NOT_MATCH, PASSWORD_EMPTY }

    enum class NetworkError : ApiError { NETWORK, UNKNOWN }
}
