/*
 * Copies each search response into the invite screen's state, replacing both the result list and
 * the loading flag in one update.
 */
package co.solsatra.cleanarch.feature.inviteusers.presentation

import co.solsatra.endpoint.objects.User
import resource.SearchResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class SearchResultCollector(
    private val uiStateMutable: MutableStateFlow<SearchInviteFavoriteUsersViewModel.SearchUiState>,
) : FlowCollector<SearchResponse> {
    override suspend fun emit(value: SearchResponse) {
        uiStateMutable.update {
            it.copy(
                data = value.items as List<User>?,
                isLoading = value.loadState,
            )
        }
    }
}
