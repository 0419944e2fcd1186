package usecase

import android.location.Location
import kotlinx.coroutines.flow.StateFlow
import repository.ProfileRepository
import javax.inject.Inject

/** The device's last known location (null while none is known). */
class GetLocalLocationUseCase @Inject constructor(private val profileRepository: ProfileRepository) {

    operator fun invoke(): StateFlow<Location?> = profileRepository.observeLocalLocation()

    fun execute(): StateFlow<Location?> = invoke()
}
