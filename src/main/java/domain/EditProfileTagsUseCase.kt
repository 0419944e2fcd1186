/*
 * Passes the tag names straight to the repository and returns its response unchanged, so the API
 * result reaches the caller as is.
 */
package domain

import api.ApiResponse
import co.solsatra.endpoint.objects.User
import repository.ProfileRepository
import javax.inject.Inject

/** Saves the tags of the own profile (by name; new names become new tags). */
class EditProfileTagsUseCase @Inject constructor(private val profileRepository: ProfileRepository) {

    suspend operator fun invoke(tags: List<String>): ApiResponse<User> = profileRepository.editTags(tags)
}
