/*
 * All three accessors return the repository's StateFlow of the current user; a StateFlow always
 * holds a value, so the latest response can be read without waiting.
 */
package usecase

import api.ApiResponse
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.flow.StateFlow
import repository.UserRepository
import javax.inject.Inject

/** Follows the current user. */
class GetCurrentUserUseCase @Inject constructor(private val userRepository: UserRepository) {

    operator fun invoke(): StateFlow<ApiResponse<User>> = userRepository.observeCurrentUser()

    fun observeCurrentUser(): StateFlow<ApiResponse<User>> = userRepository.observeCurrentUser()

    fun execute(): StateFlow<ApiResponse<User>> = invoke()
}
