/*
 * Hands the coordinates to ProfileRepository.validateCity unchanged and answers its response; no
 * range check of latitude or longitude is made here.
 */
package usecase

import api.ApiResponse
import co.solsatra.endpoint.objects.City
import repository.ProfileRepository
import javax.inject.Inject

/** The city that a location belongs to; an error where the app serves none. */
class ValidateCityUseCase @Inject constructor(private val profileRepository: ProfileRepository) {

    suspend fun execute(latitude: Double, longitude: Double): ApiResponse<City> =
        profileRepository.validateCity(latitude, longitude)
}
