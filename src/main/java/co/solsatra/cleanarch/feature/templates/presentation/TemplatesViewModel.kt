/*
 * Keeps the templates screen state in a StateFlow. At construction it collects the page use case
 * and copies each page's templates and loading state into UiState. loadTemplates triggers a fetch
 * but writes only its error, so fetched templates reach the state through the observed pages.
 */
package co.solsatra.cleanarch.feature.templates.presentation

import query.UserQuery
import api.LoadingState
import templateusecases.TemplatesUseCases
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.EndpointError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TemplatesViewModel(private val useCases: TemplatesUseCases) : ViewModel() {

    private val uiState = MutableStateFlow(UiState())
    val state = uiState.asStateFlow()

    init {
        // Mirror every emitted template page into the UI state
        viewModelScope.launch {
            useCases.templatePagesUseCase().observe().collect { page ->
                uiState.update { it.copy(templates = page.templates(), isLoading = page.loadingState()) }
            }
        }
    }

    fun loadTemplates(query: UserQuery? = null) {
        viewModelScope.launch {
            // Use the UseCases passed to the ViewModel
            val response = useCases.fetchTemplatesUseCase().fetch(query)
            // The retry callback re-runs the fetch with the same query.
            response?.error()?.setOnRetry { loadTemplates(query) }
            // Each fetch overwrites the error, so a response without one, or a null response,
            // clears it.
            uiState.update { it.copy(error = response?.error()) }
        }
    }

    data class UiState(
        val templates: List<*>? = null,
        val isLoading: LoadingState? = null,
        val error: EndpointError? = null,
    )
}
