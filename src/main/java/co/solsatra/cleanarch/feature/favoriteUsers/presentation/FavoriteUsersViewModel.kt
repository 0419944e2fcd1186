/*
 * Merges several coroutine streams into one observable screen state: the observed user pages
 * supply the users and the loading state, the online-status config sets the indicator flag, and
 * each fetch result sets the error. Every writer goes through state.update and copies only its own
 * fields. Loading starts once at construction with the default request.
 */
package co.solsatra.cleanarch.feature.favoriteUsers.presentation

import requests.LikesRequest
import models.LoadingState
import usecases.UseCases
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.Trigger
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FavoriteUsersViewModel(
    private val useCases: UseCases,
) : ViewModel() {
    /**
     * Starts with an empty list rather than null, so there are no users to show before the first
     * page arrives.
     */
    private val state = MutableStateFlow(UiState(users = emptyList()))
    val uiState = state.asStateFlow()

    init {
        // Observe the user list
        viewModelScope.launch {
            useCases.observeUsers().collect { page ->
                state.update {
                    it.copy(
                        users = page.users,
                        isLoading = page.loadingState,
                    )
                }
            }
        }
        // Observe online status
        viewModelScope.launch {
            useCases.observeOnlineStatus().collect { config ->
                state.update {
                    // The indicator stays on when the config carries no data.
                    it.copy(showOnlineIndicator = config.data?.isFeatureActive("online_status") ?: true)
                }
            }
        }
        // Initial data loading
        viewModelScope.launch {
            loadUsers(LikesRequest.Default)
        }
    }

    fun loadUsers(request: LikesRequest? = null) {
        viewModelScope.launch {
            val root = useCases.fetchUsers(request)
            // The retry callback re-runs the same request, so a retry repeats the failed fetch.
            root?.error?.setOnRetry {
                loadUsers(request)
            }
            // A null result or a result without an error clears any earlier error.
            state.update { it.copy(error = root?.error) }
        }
    }

    fun toggleFavorite(user: User, trigger: Trigger) {
        viewModelScope.launch {
            // The result is not written to state here.
            useCases.like(user.id, trigger)
        }
    }

    data class UiState(
        val users: List<User>? = null,
        val error: EndpointError? = null,
        val isLoading: LoadingState? = null,
        val showOnlineIndicator: Boolean = true,
    )
}
