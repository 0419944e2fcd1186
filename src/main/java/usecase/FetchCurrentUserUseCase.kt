/*
 * All three methods make the same single refreshCurrentUser call and answer its response; they
 * differ only in name.
 */
package usecase

import api.ApiResponse
import co.solsatra.endpoint.objects.User
import repository.UserRepository
import javax.inject.Inject

/** Loads the current user from the server; UserRepository keeps the answer. */
class FetchCurrentUserUseCase @Inject constructor(private val userRepository: UserRepository) {

    suspend operator fun invoke(): ApiResponse<User> = userRepository.refreshCurrentUser()

    suspend fun execute(): ApiResponse<User> = invoke()

    suspend fun fetchCurrentUser(): ApiResponse<User> = invoke()
}
