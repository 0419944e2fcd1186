package M3

import q4.MatchingValidator
import w7.UiText

/** The answer of a data-layer call: [data] on success, else [error]. */
class DataResult<out T, out E>(val data: T? = null, val error: E? = null)

enum class LoadMatchingError { DOES_NOT_EXIST, NETWORK, UNKNOWN }

enum class LoadTemplateError { NETWORK, UNKNOWN }

enum class EmailVerificationError { NETWORK, UNKNOWN }

/** Why creating a matching failed. */
sealed interface CreateError {
    sealed interface Validation : CreateError {
        data class Invalid(val result: MatchingValidator.Result.Invalid) : Validation
    }

    enum class Reason : CreateError {
        NO_PROFILE_PICTURE, EMAIL_NOT_VERIFIED, DATE_IN_PAST, FORBIDDEN_WORDING, USER_HAS_NO_LOCATION,
        NETWORK, UNKNOWN, XXL_QUOTA_USED_UP, NOT_ALLOWED
    }
}

/** Why saving an edited matching failed. */
sealed interface SubmitError {
    sealed interface Validation : SubmitError {
        data class Invalid(val result: MatchingValidator.Result.Invalid) : Validation
    }

    enum class Reason : SubmitError {
        DATE_IN_PAST, MAX_USERS_LOWER_THAN_JOINED_USERS, FORBIDDEN_WORDING, NETWORK, UNKNOWN, XXL_QUOTA_USED_UP
    }
}

/** An action offered beside an error: its label and what it does. */
class TopBarAction(val text: UiText, val action: () -> Unit)
