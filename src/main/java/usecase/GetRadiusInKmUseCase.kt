/*
 * Maps each current-user value to the radius of its circle in km.
 */
package usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.UserRepository
import javax.inject.Inject

/** The radius of the current user's saved location circle, in km. */
class GetRadiusInKmUseCase @Inject constructor(private val userRepository: UserRepository) {

    operator fun invoke(): Flow<Int> = execute()

    /**
     * Integer division truncates, so 2500 m gives 2, 999 m gives 0, and no circle gives 0.
     */
    fun execute(): Flow<Int> = userRepository.observeCurrentUser()
        .map { (it.data?.locationCircle?.radiusM ?: 0) / 1000 }
}
