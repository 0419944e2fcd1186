/*
 * ALLOWED is the one success value; every other entry names the reason inviting is refused.
 */
package v5

/**
 * Whether the current user may invite others to a matching, or why not.
 */
enum class InviteResult {
    ALLOWED,
    USER_IS_NOT_JOINED,
    MATCHING_IS_NOT_OPEN,
    MATCHING_IS_FULL,
    DOORMAN_USER_IS_NOT_CREATOR
}
