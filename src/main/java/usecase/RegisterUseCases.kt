/*
 * Exposes the two injected helpers directly; observeCurrentUser hands on the repository's flow
 * typed as a plain Flow, so callers cannot read a current value.
 */
package usecase

import api.ApiResponse
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.flow.Flow
import repository.UserRepository
import javax.inject.Inject

/** What the register screen does: register, rate the password, follow the current user. */
class RegisterUseCases @Inject constructor(
    val registerUser: RegisterUserUseCase,
    val passwordValidator: PasswordValidator,
    private val userRepository: UserRepository
) {
    fun observeCurrentUser(): Flow<ApiResponse<User>> = userRepository.observeCurrentUser()
}
