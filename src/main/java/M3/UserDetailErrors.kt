/*
 * Lists the failure reasons for loading a user's profile and for each action on it, most of them
 * only network or unknown, plus the alias under which these screens take an error action.
 */
package M3

/** The action a screen offers beside an error: the same as the top bar's (try again ...). */
typealias ErrorAction = TopBarAction

/** Why a user's profile could not be loaded. */
enum class UserDetailError { NETWORK, UNKNOWN }

/** Why an action on a user's profile failed. */
enum class LikeError { NETWORK, UNKNOWN }

enum class UnlikeError { NETWORK, UNKNOWN }

enum class BlockError { NETWORK, UNKNOWN }

enum class UnblockError { NETWORK, UNKNOWN }

/** ALREADY_MUTED and USER_ALREADY_UNMUTED: the server answered 409, the user was so before. */
enum class MuteError { ALREADY_MUTED, NETWORK, UNKNOWN }

enum class UnmuteError { NETWORK, UNKNOWN, USER_ALREADY_UNMUTED }

enum class ReportError { NETWORK, UNKNOWN }

enum class RemoveSelfError { NETWORK, UNKNOWN }
