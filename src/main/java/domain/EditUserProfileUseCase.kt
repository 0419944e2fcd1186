/*
 * Validates the form before any request and maps the repository's response to an EditedProfile
 * case.
 */
package domain

import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Gender
import co.solsatra.endpoint.objects.Relationship
import model.EditedProfile
import repository.ProfileRepository
import javax.inject.Inject

/**
 * Saves the own profile. A profile needs a name, a birthday and a gender (ProfileIncompleteDialog,
 * ProfileIncompleteGenderBirthdayDialog): without them nothing is sent.
 */
class EditUserProfileUseCase @Inject constructor(private val profileRepository: ProfileRepository) {

    suspend operator fun invoke(
        name: String,
        job: String,
        gender: Gender,
        birthday: Long?,
        tags: List<String>,
        description: String,
        relationship: Relationship
    ): EditedProfile {
        // A name of only spaces counts as missing. When both problems are present, the
        // name-or-birthday case wins over the gender one.
        if (name.isBlank() || birthday == null) return EditedProfile.NameOrBirthdayMissing
        if (gender == Gender.ALL) return EditedProfile.GenderMissing
        // Only the name is trimmed: "  Ann " is sent as "Ann", while job and description go as
        // typed.
        val response = profileRepository.editProfile(name.trim(), job, gender, birthday, tags, description, relationship)
        val user = response.data
        // A response with neither data nor error still fails, with a newly made EndpointError.
        return if (user != null) EditedProfile.Saved(user) else EditedProfile.Failed(response.error ?: EndpointError())
    }
}
