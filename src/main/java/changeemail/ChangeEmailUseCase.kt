package changeemail

import api.ApiResponse
import repository.AuthRepository
import javax.inject.Inject

/** Changes the account's email address; the backend checks the current address and password. */
class ChangeEmailUseCase @Inject constructor(private val authRepository: AuthRepository) {

    suspend operator fun invoke(email: String, newEmail: String, password: String): ApiResponse<Unit> =
        authRepository.changeEmail(email.trim(), password, newEmail.trim())
}
