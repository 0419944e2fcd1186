/*
 * Copies each current-user response into the profile state, overwriting every user-derived field
 * on each emission. It also makes any error's retry refresh the user.
 */
package co.solsatra.cleanarch.feature.myProfile.presentation

import network.ApiResponse
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class UserStateCollector(
    private val viewModel: MyProfileViewModel
) : FlowCollector<ApiResponse<User>> {
    override suspend fun emit(value: ApiResponse<User>) {
        applyUser(value)
    }

    private suspend fun applyUser(response: ApiResponse<User>) {
        val user = response.data
        val error = response.error
        // The callback is set before the error is stored in the state, so a retry from the screen
        // reruns refreshUser.
        error?.onRetry = { viewModel.refreshUser() }

        // With null data, each field resets to its empty default, and userPictureUrl becomes ""
        // rather than null. The email banner and refresh flag show only for an existing user whose
        // email is unverified, because null == false is false.
        viewModel.mutableUiState.update { currentState ->
            currentState.copy(
                currentUserId = user?.id,
                userError = response.error,
                showCabin = user?.isGuide == true,
                isPremium = user?.isPremium == true,
                userSignedUpWithApple = user?.isAppleSignInUser == true,
                userSignedUpWithFacebook = user?.isFacebookUser == true,
                userEmail = user?.email ?: "",
                userName = user?.getUserName(viewModel.application) ?: "",
                showEmailBanner = user?.isEmailVerified == false,
                refreshUser = user?.isEmailVerified == false,
                userJob = user?.job ?: "",
                userPictureUrl = user?.picture?.urlMediumSquare ?: ""
            )
        }
    }
}
