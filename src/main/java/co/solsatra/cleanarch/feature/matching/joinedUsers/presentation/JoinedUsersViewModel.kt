/*
 * Keeps the joined-users screen state in one state flow. The flow collected from init fills in the
 * load state and the user list. Fetch calls only write the error. The UI reads the read-only state
 * and calls fetchJoinedUsers to request data.
 */
package co.solsatra.cleanarch.feature.matching.joinedUsers.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.EndpointError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import co.solsatra.endpoint.objects.User
import dagger.hilt.android.lifecycle.HiltViewModel
import k2.LoadState
import x8.RequestsParams as FetchParams
import javax.inject.Inject
import usecase.FetchJoinedUsersUseCase
import usecase.GetJoinedUsersUseCase

@HiltViewModel
class JoinedUsersViewModel @Inject constructor(
    private val getJoinedUsersUseCase: GetJoinedUsersUseCase,
    private val fetchJoinedUsersUseCase: FetchJoinedUsersUseCase
) : ViewModel() {

    /**
     * All three fields start as null until the first emission or fetch result.
     */
    private val uiState = MutableStateFlow(
        UiState(isLoading = null, users = null, error = null)
    )

    val state = uiState.asStateFlow()

    data class UiState(
        val isLoading: LoadState?,
        val users: List<User>?,
        val error: EndpointError?
    )


    //    uses cases and base init
    init {
        viewModelScope.launch {
            getJoinedUsersUseCase().collect {
                // Each emission replaces the load state and users but carries over the current
                // error, so an error shown by a fetch stays until a later fetch clears it.
                uiState.update { ui ->
                    ui.copy(
                        isLoading = it.loadState(),
                        users = it.data(),
                        error = ui.error
                    )
                }
            }
        }
    }

    fun fetchJoinedUsers(userId: Long, params: FetchParams? = null) {
        viewModelScope.launch {
            // Only the error is written here; new users reach the UI only through the flow
            // collected in init. The retry repeats the same request.
            val result = fetchJoinedUsersUseCase(userId, params)
            // The retry callback is attached before the error is published, so the UI never
            // receives an error without it.
            result?.error?.setOnRetry { fetchJoinedUsers(userId, params) }
            // A null result, or one with no error, sets the error to null and clears any earlier
            // failure.
            uiState.update { it.copy(error = result?.error) }
        }
    }

    companion object {
        private val TAG = JoinedUsersViewModel::class.java.simpleName
    }
}
