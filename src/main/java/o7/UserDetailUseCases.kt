/*
 * Gives the profile screen its operations as function values: each getter returns a lambda that
 * the caller invokes later. Reads come as flows from UserRepository and AppRepository. Every
 * action goes through changeUser with an HTTP method, a path and a user id. errorOf maps each
 * action's EndpointError to that action's own error enum, and mute and unmute first give the
 * status 409 a meaning of its own.
 */
package o7

import M3.BlockError
import M3.DataResult
import M3.LikeError
import M3.MuteError
import M3.RemoveSelfError
import M3.ReportError
import M3.UnblockError
import M3.UnlikeError
import M3.UnmuteError
import M3.UserDetailError
import api.ApiPaths
import api.ApiResponse
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.flow.map
import repository.AppRepository
import repository.UserRepository
import javax.inject.Inject

/**
 * What a user's profile does: it loads the user and follows them as actions change them, and
 * likes, blocks, mutes, reports them ... Each action answers with the user as the server now sees
 * them, or why it failed: a failure without a status (no connection) is NETWORK.
 */
class UserDetailUseCases @Inject constructor(
    private val userRepository: UserRepository,
    private val appRepository: AppRepository
) {
    /**
     * Maps each emission of the observed user to a DataResult. The data is kept, and an error
     * becomes NETWORK when its code is 0 and UNKNOWN otherwise.
     */
    fun getUserDetail() = { userId: Long ->
        userRepository.observeUser(userId).map { DataResult(it.data, it.error?.let { e -> errorOf(e, UserDetailError.NETWORK, UserDetailError.UNKNOWN) }) }
    }

    /**
     * Returns Unit, so the caller learns nothing about the refresh's outcome from this call.
     */
    fun loadUserDetail(): suspend (Long, Trigger) -> Unit = { userId, trigger -> userRepository.refreshUser(userId, trigger) }

    fun currentUser() = { userRepository.observeCurrentUser() }

    fun getSettings() = { appRepository.observeAppConfig() }

    fun like(): suspend (Long, Trigger) -> DataResult<User, LikeError> = { userId, trigger ->
        act("POST", ApiPaths.USER_LIKE, userId, trigger) { errorOf(it, LikeError.NETWORK, LikeError.UNKNOWN) }
    }

    fun unlike(): suspend (Long, Trigger) -> DataResult<User, UnlikeError> = { userId, trigger ->
        act("DELETE", ApiPaths.USER_UNLIKE, userId, trigger) { errorOf(it, UnlikeError.NETWORK, UnlikeError.UNKNOWN) }
    }

    fun block(): suspend (Long, Trigger) -> DataResult<User, BlockError> = { userId, trigger ->
        act("POST", ApiPaths.USER_BLOCK, userId, trigger) { errorOf(it, BlockError.NETWORK, BlockError.UNKNOWN) }
    }

    fun unblock(): suspend (Long, Trigger) -> DataResult<User, UnblockError> = { userId, trigger ->
        act("POST", ApiPaths.USER_UNBLOCK, userId, trigger) { errorOf(it, UnblockError.NETWORK, UnblockError.UNKNOWN) }
    }

    fun mute(): suspend (Long, Trigger) -> DataResult<User, MuteError> = { userId, trigger ->
        act("POST", ApiPaths.USER_MUTE, userId, trigger) {
            // A 409 means the user was already muted and gets its own error. Every other failure
            // goes through errorOf: code 0 gives NETWORK, and 500 gives UNKNOWN.
            if (it.code == 409) MuteError.ALREADY_MUTED else errorOf(it, MuteError.NETWORK, MuteError.UNKNOWN)
        }
    }

    fun unmute(): suspend (Long, Trigger) -> DataResult<User, UnmuteError> = { userId, trigger ->
        act("POST", ApiPaths.USER_UNMUTE, userId, trigger) {
            // As with mute, a 409 maps to USER_ALREADY_UNMUTED before the general mapping.
            if (it.code == 409) UnmuteError.USER_ALREADY_UNMUTED else errorOf(it, UnmuteError.NETWORK, UnmuteError.UNKNOWN)
        }
    }

    /**
     * The reason is sent as an extra REASON parameter after the trigger.
     */
    fun report(): suspend (Long, String, Trigger) -> DataResult<User, ReportError> = { userId, reason, trigger ->
        act("POST", ApiPaths.USER_REPORT, userId, trigger, ApiPaths.REASON to reason) {
            errorOf(it, ReportError.NETWORK, ReportError.UNKNOWN)
        }
    }

    /** Takes the current user out of the likes of the user [userId]. */
    fun removeSelf(): suspend (Long) -> DataResult<User, RemoveSelfError> = { userId ->
        result(userRepository.changeUser("DELETE", ApiPaths.USER_REMOVE_SELF, userId)) {
            // No trigger is sent here, so this calls changeUser directly and passes the response
            // to result, instead of going through act.
            errorOf(it, RemoveSelfError.NETWORK, RemoveSelfError.UNKNOWN)
        }
    }

    /** A like asks at once to keep it or take it back while the user has chosen to be asked. */
    fun shouldShowReportReason() = { appRepository.showRemoveSelfFromLikes() }

    /**
     * Stores the preference that shouldShowReportReason reads back.
     */
    fun setShowRemoveSelfFromLikes() = { show: Boolean -> appRepository.setShowRemoveSelfFromLikes(show) }

    /**
     * The path all triggered actions share. It puts the trigger's value first as TRIGGER, spreads
     * any extra params after it, and hands the response to result with the action's error mapper.
     */
    private suspend fun <E> act(
        method: String, path: String, userId: Long, trigger: Trigger, vararg params: Pair<String, Any?>, error: (EndpointError) -> E
    ): DataResult<User, E> =
        result(userRepository.changeUser(method, path, userId, ApiPaths.TRIGGER to trigger.value, *params), error)

    /**
     * Data and error come straight from the response; the mapper runs only when there is an error.
     */
    private fun <E> result(response: ApiResponse<User>, error: (EndpointError) -> E) =
        DataResult(response.data, response.error?.let(error))

    /**
     * A code of 0 means no HTTP status came back, which counts as a network failure. Any real
     * status, such as 404, becomes the unknown case.
     */
    private fun <E> errorOf(error: EndpointError, network: E, unknown: E): E = if (error.code == 0) network else unknown
}
