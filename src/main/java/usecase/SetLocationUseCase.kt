/*
 * Passes the circle to ProfileRepository.updateLocation unchanged and answers its response, which
 * carries a LocationCircle as data.
 */
package usecase

import api.ApiResponse
import co.solsatra.cleanarch.domain.model.LocationCircle
import repository.ProfileRepository
import javax.inject.Inject

/** Saves the user's location circle (centre and radius in metres). */
class SetLocationUseCase @Inject constructor(private val profileRepository: ProfileRepository) {

    suspend fun execute(locationCircle: LocationCircle): ApiResponse<LocationCircle> =
        profileRepository.updateLocation(locationCircle)
}
