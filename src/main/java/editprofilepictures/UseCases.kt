/*
 * Groups what the profile pictures screen needs. The four suspend methods forward to
 * ProfileRepository, and the other use cases are exposed as they were injected.
 * uploadPictureUseCase needs an UploadUrl besides the bitmap, and getUploadUrlUseCase is the
 * method that asks the repository for the upload URL.
 */
package editprofilepictures

import android.graphics.Bitmap
import co.solsatra.endpoint.objects.Picture
import co.solsatra.endpoint.objects.UploadUrl
import repository.ProfileRepository
import usecase.FetchCurrentUserUseCase
import usecase.GetCurrentUserUseCase
import usecase.GetLocalLocationUseCase
import usecases.OnboardingFlowAbTestUseCase
import javax.inject.Inject

/** What the profile pictures screen does: the user's pictures, their upload, main one and deletion. */
class UseCases @Inject constructor(
    private val profileRepository: ProfileRepository,
    val locationUpdatesUseCase: GetLocalLocationUseCase,
    val currentUserUpdatesUseCase: GetCurrentUserUseCase,
    val fetchCurrentUserUseCase: FetchCurrentUserUseCase,
    val onboardingFlowUseCase: OnboardingFlowAbTestUseCase
) {
    suspend fun getUploadUrlUseCase() = profileRepository.getUploadUrl()

    suspend fun uploadPictureUseCase(bitmap: Bitmap, uploadUrl: UploadUrl) = profileRepository.uploadPicture(bitmap, uploadUrl)

    suspend fun changeProfilePictureUseCase(picture: Picture) = profileRepository.setMainPicture(picture)

    suspend fun deleteProfilePictureUseCase(picture: Picture) = profileRepository.deletePicture(picture)
}
