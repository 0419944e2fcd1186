/*
 * Mirrors the observed current user into a UiState flow and lets the UI re-fetch that user while
 * tracking loading and error status. Only the init collector writes currentUser; refresh() writes
 * only isLoading and error and never sets the user itself.
 */
package co.solsatra.cleanarch.feature.userDeactivated.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.FetchCurrentUserUseCase
import usecase.GetCurrentUserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class UserDeactivatedViewModel @Inject constructor(
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val fetchCurrentUserUseCase: FetchCurrentUserUseCase
) : ViewModel() {
    private val mutableState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // response.data is copied even when it is null, so a response without data clears
            // currentUser.
            getCurrentUserUseCase.observeCurrentUser().collect { response ->
                mutableState.update { it.copy(currentUser = response.data) }
            }
        }
    }

    fun refresh() {
        viewModelScope.launch {
            mutableState.update { it.copy(isLoading = true) }
            val response = fetchCurrentUserUseCase.fetchCurrentUser()
            response.error?.also {
                // The retry callback is attached before the error is published, so the UI can
                // re-run refresh() straight from the error; each retry launches a new coroutine.
                it.setOnRetry { refresh() }
            }
            // A fetch without an error sets error back to null, which clears any earlier error.
            mutableState.update { it.copy(isLoading = false, error = response.error) }
        }
    }

    data class UiState(
        var currentUser: User? = null,
        val isLoading: Boolean = false,
        val error: EndpointError? = null
    )

    companion object {
        private val TAG = UserDeactivatedViewModel::class.java.simpleName
    }
}
