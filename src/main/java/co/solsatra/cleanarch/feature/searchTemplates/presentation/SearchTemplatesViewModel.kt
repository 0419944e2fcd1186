package co.solsatra.cleanarch.feature.searchTemplates.presentation

import likes.LikesRequest
import paging.LoadingState
import paging.UsersPage
import templates.TemplatesUseCases
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.endpoint.objects.EndpointError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for the template search screen.
 *
 * Collects the template list and runs template searches, storing search errors in the state.
 *
 * @property useCases Use cases for favorites loading, the template list and search.
 */
class SearchTemplatesViewModel(private val useCases: TemplatesUseCases) : ViewModel() {

    /** UI state for the Search Templates screen. */
    data class UiState(
        /** Templates from the collected pages; null until the first page arrives. */
        val templates: List<*>? = null,
        val isLoading: LoadingState? = null,
        val error: EndpointError? = null
    )

    /** The last submitted query, replayed by [retrySearch]. */
    private var query: String? = null

    /**
     * Search errors and collected pages both write into this one state.
     */
    private val mutableState = MutableStateFlow(UiState())
    val state: StateFlow<UiState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // One collector lives as long as the ViewModel; template pages arrive here, not from
            // the search calls.
            useCases.templates.flow().collect(TemplatesCollector())
        }
    }

    /** Triggers the load of the favorites use case. */
    fun load() {
        useCases.favorites.load()
    }

    /**
     * Retries the last search with the stored [query].
     * No-op if no search has been executed yet.
     */
    fun retrySearch() {
        // The null check runs before launching, so no coroutine starts when no query exists.
        query?.let {
            viewModelScope.launch {
                val response = useCases.search.search(it, null)
                response?.error?.let { error ->
                    error.setOnRetry {
                        // Retrying the error runs this same method again, replaying the stored
                        // query.
                        retrySearch()
                    }
                }
                // Runs even on success, so a null response error clears the earlier error.
                mutableState.update { uiState ->
                    uiState.copy(error = response?.error)
                }
            }
        }
    }

    /**
     * Executes a new template search with the given [query] and [likesRequest] filter.
     * The text is stored as the last submitted query so [retrySearch] can replay it.
     *
     * @param query       Search text.
     * @param likesRequest Optional filter passed on to the search use case.
     */
    fun searchTemplates(query: String, likesRequest: LikesRequest?) {
        viewModelScope.launch {
            // Stored inside the coroutine, so retrySearch can see the older query until this
            // coroutine starts.
            this@SearchTemplatesViewModel.query = query
            val response = useCases.search.search(query, likesRequest)
            response?.error?.let { error ->
                error.setOnRetry {
                    // The retry captures this call's query and filter, not the stored query.
                    searchTemplates(query, likesRequest)
                }
            }
            mutableState.update { state ->
                state.copy(error = response?.error)
            }
        }
    }

    /** Internal [FlowCollector] that maps [UsersPage] emissions into [UiState] updates. */
    private inner class TemplatesCollector : FlowCollector<UsersPage> {
        override suspend fun emit(value: UsersPage) {
            // Only templates and loading are copied, so errors set by the searches stay untouched
            // here.
            mutableState.update {
                it.copy(
                    templates = value.users,
                    isLoading = value.loading
                )
            }
        }
    }
}
