/*
 * Holds the joined-users screen state in a `StateFlow`. From creation until the view model is
 * cleared, it collects `GetJoinedUsersUseCase` and copies each page's loading state and user list
 * into `UiState`. `fetchJoinedUsers` only launches `FetchJoinedUsersUseCase` and ignores its
 * result, so `uiState` changes only through the collected flow.
 */
package co.solsatra.cleanarch.feature.matchingJoinedUsers.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.EndpointError
import common.LikesRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import models.LoadingState
import models.UsersPage
import usecases.FetchJoinedUsersUseCase
import usecases.GetJoinedUsersUseCase

class JoinedUsersViewModel constructor(
    private val getJoinedUsersUseCase: GetJoinedUsersUseCase,
    private val fetchJoinedUsersUseCase: FetchJoinedUsersUseCase
) : ViewModel() {

    /**
     * Starts with all fields null, so observers see no loading state and no users before the first
     * page arrives; nothing in this class ever sets `error`.
     */
    private val uiState = MutableStateFlow(UiState(null, null, null))
    val uiStateFlow = uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // The collection runs in `viewModelScope` and is cancelled when the view model is
            // cleared.
            getJoinedUsersUseCase.invoke()
                .collect(object : FlowCollector<UsersPage> {
                    override suspend fun emit(value: UsersPage) {
                        // `update` applies the copy atomically and leaves `error` as it was.
                        uiState.update {
                            it.copy(
                                isLoading = value.loadingState,
                                users = value.users
                            )
                        }
                    }
                })
        }
    }

    /**
     * Each call starts a separate coroutine, and `query` defaults to null when it is omitted.
     */
    fun fetchJoinedUsers(id: Long, query: LikesRequest? = null) {
        viewModelScope.launch {
            fetchJoinedUsersUseCase(id, query)
        }
    }

    data class UiState(
        val isLoading: LoadingState?,
        val users: List<*>?,
        val error: EndpointError?
    )

    companion object {
        private val TAG = JoinedUsersViewModel::class.java.simpleName
    }
}
