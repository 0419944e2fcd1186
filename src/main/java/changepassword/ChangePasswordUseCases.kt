package changepassword

import apiresult.ApiError
import repository.AuthRepository
import javax.inject.Inject

/** What the change password screen does. */
class ChangePasswordUseCases @Inject constructor(val changePasswordUseCase: ChangePasswordUseCase)

/**
 * Changes the password: every field must be filled and the new one typed twice alike before the
 * backend checks the old one. No answer at all is a network error, a refusal an unknown one.
 */
class ChangePasswordUseCase @Inject constructor(private val authRepository: AuthRepository) {

    class Result(val data: Unit? = null, val error: ApiError? = null)

    suspend operator fun invoke(oldPassword: String, newPassword: String, confirmNewPassword: String): Result {
        if (oldPassword.isEmpty() || newPassword.isEmpty()) return Result(error = ApiError.PasswordError.PASSWORD_EMPTY)
        if (newPassword != confirmNewPassword) return Result(error = ApiError.PasswordError.NEW_PASSWORDS_DO_NOT_MATCH)
        val response = authRepository.changePassword(oldPassword, newPassword)
        val error = response.error?.let {
            if (it.code == 0) ApiError.NetworkError.NETWORK else ApiError.NetworkError.UNKNOWN
        }
        return Result(data = response.data, error = error)
    }
}
