/*
 * Each execute call hands straight on to AppRepository.prepareSession and answers whatever it
 * returns.
 */
package startusecases

import repository.AppRepository
import javax.inject.Inject

/**
 * Reads the stored session at start, so the app knows whether a user is logged in.
 */
class InitUseCase @Inject constructor(private val appRepository: AppRepository) {

    fun execute() = appRepository.prepareSession()
}
