/*
 * Mirrors each muted-users page into state, storing its items and loading state together in one
 * atomic update; null items are stored as null.
 */
package co.solsatra.cleanarch.feature.mutedUsers.presentation

import common.UsersPage

import co.solsatra.endpoint.objects.User

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class UserCollector(private val viewModel: MutedUsersViewModel) : FlowCollector<UsersPage<User?>> {
    override suspend fun emit(value: UsersPage<User?>) {
        viewModel.mutableState.update { currentState ->
            currentState.copy(
                users = value.items,
                isLoading = value.loadingState
            )
        }
    }
}
