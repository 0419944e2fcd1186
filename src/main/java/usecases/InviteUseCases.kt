package usecases

import analytics.EventTracker
import api.UsersPage
import invitation.InviteUserUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.InviteUsersRepository
import tabs.Tabs.TabType
import users.FetchSearchUsersUseCase
import users.FetchSuggestedUsersUseCase
import javax.inject.Inject

/** What the search of the invite screen's suggested users does: search by name, invite one or all found, track. */
class InviteUseCases @Inject constructor(
    private val repository: InviteUsersRepository,
    private val fetchSuggestedUsers: FetchSuggestedUsersUseCase,
    private val inviteUser: InviteUserUseCase,
    private val tracker: EventTracker
) {
    /** Another matching: the last search no longer holds. */
    inner class UserIdChanges {
        fun notifyChanged() = repository.clearFound(TabType.SUGGESTIONS)
    }

    inner class FoundUsers {
        fun flow(): Flow<UsersPage> = repository.observeFound(TabType.SUGGESTIONS).map { UsersPage(it.data, it.loadingState) }
    }

    fun userIdChanges() = UserIdChanges()
    fun suggestedUsers() = FoundUsers()
    fun suggestedUsersUseCase() = fetchSuggestedUsers
    fun searchUsersUseCase() = FetchSearchUsersUseCase(repository, TabType.SUGGESTIONS)
    fun inviteUserUseCase() = inviteUser
    fun analytics() = tracker
}
