/*
 * Passes the user and the matching id to the repository's invite and returns its ApiResponse as it
 * is.
 */
package invitation

import api.ApiResponse
import co.solsatra.endpoint.objects.User
import repository.InviteUsersRepository
import javax.inject.Inject

/** Invites one user into the matching. */
class InviteUserUseCase @Inject constructor(private val repository: InviteUsersRepository) {
    suspend fun execute(user: User, matchingId: Long): ApiResponse<User> = repository.invite(user, matchingId)
}
