/*
 * Passes straight through to FavoriteMatchingsUseCases: saveFilterUseCase returns its saveFilter()
 * and getFilterUseCase its filter(), both unchanged, so the behaviour lives there.
 */
package matchingfilter

import co.solsatra.cleanarch.domain.model.MatchingFilter
import favorites.FavoriteMatchingsUseCases
import javax.inject.Inject

/** The liked matchings' filter: the one in force, and saving a new one, which reloads the list. */
class MatchingFilterUseCases @Inject constructor(private val favoriteMatchingsUseCases: FavoriteMatchingsUseCases) {

    fun saveFilterUseCase() = favoriteMatchingsUseCases.saveFilter()

    fun getFilterUseCase() = favoriteMatchingsUseCases.filter()
}
