package common

/** What the user asks to do with matchings from a list screen. */
sealed class MatchingAction {
    /** Create a new matching. */
    data object Create : MatchingAction()
}
