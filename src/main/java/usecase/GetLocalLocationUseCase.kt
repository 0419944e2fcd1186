/*
 * Combines the device location with the current user's saved circle; a new value comes whenever
 * either flow emits.
 */
package usecase

import android.location.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import repository.ProfileRepository
import repository.UserRepository
import javax.inject.Inject

/** The device's last known location (null while none is known). */
class GetLocalLocationUseCase @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val userRepository: UserRepository
) {

    /** The device's location, else the centre of the user's saved search area. */
    operator fun invoke(): Flow<Location?> =
        combine(profileRepository.observeLocalLocation(), userRepository.observeCurrentUser()) { local, user ->
            local ?: user.data?.locationCircle?.let { circle ->
                Location("user").apply {
                    // The fallback Location has only its latitude and longitude set; with neither
                    // a device location nor a circle, the flow gives null.
                    latitude = circle.latitude
                    longitude = circle.longitude
                }
            }
        }

    /**
     * Gives the device location alone, without the circle fallback that invoke adds.
     */
    fun execute(): StateFlow<Location?> = profileRepository.observeLocalLocation()
}
