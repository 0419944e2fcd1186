/*
 * Hands the filter on to InvitesUseCases, which holds it; nothing is stored in this class.
 */
package usecase

import co.solsatra.cleanarch.domain.model.MatchingFilter
import o2.InvitesUseCases
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

/** The invites' filter: the one in force, and saving a new one, which reloads the invites. */
class FilterUseCases @Inject constructor(private val invitesUseCases: InvitesUseCases) {

    /** The reload outlives the filter screen that saves, which leaves at once. */
    suspend fun saveFilterUseCase(filter: MatchingFilter) = withContext(NonCancellable) { invitesUseCases.setFilter(filter) }

    /**
     * Reads the filter from InvitesUseCases on each call, with no copy kept here.
     */
    fun getFilterUseCase(): MatchingFilter = invitesUseCases.filter()
}
