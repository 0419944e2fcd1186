package model

/** Why the verification mail could not be sent. */
enum class EmailVerificationError { NETWORK, UNKNOWN }

/** Why a verification token was not taken: no answer, a token of another account, or any other refusal. */
enum class VerificationError { NETWORK, SESSION_TOKEN_DOES_NOT_MATCH, UNKNOWN }

/** The result of an email verification call: data on success, else the error. */
class VerificationResponse<E>(val data: Unit? = null, val error: E? = null)
