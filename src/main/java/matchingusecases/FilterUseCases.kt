/*
 * Wraps two calls of MatchingUseCases in small use case objects, both built once with the
 * instance. Saving calls the suspend function that setFilter() returns, passing the new filter.
 * The default is whatever filter() returns.
 */
package matchingusecases

import co.solsatra.cleanarch.domain.model.MatchingFilter
import d5.MatchingUseCases
import javax.inject.Inject

/** The finished matchings' filter: the one in force, and saving a new one, which reloads the list. */
class FilterUseCases @Inject constructor(matchingUseCases: MatchingUseCases) {

    val saveFilterUseCase = SaveFilterUseCase(matchingUseCases)
    val defaultFilterUseCase = DefaultFilterUseCase(matchingUseCases)

    class SaveFilterUseCase(private val matchingUseCases: MatchingUseCases) {
        suspend fun execute(filter: MatchingFilter) = matchingUseCases.setFilter()(filter)
    }

    class DefaultFilterUseCase(private val matchingUseCases: MatchingUseCases) {
        fun execute(): MatchingFilter = matchingUseCases.filter()
    }
}
