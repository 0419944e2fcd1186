/*
 * Holds the list state and the chosen order in two state flows, and hands out lambdas that read or
 * change them. Changing the order reloads through the same loader the screens call. That loader
 * writes the loading state first, then the result.
 */
package joinedmatchings

import api.ApiResponse
import co.solsatra.endpoint.objects.Matching
import joinedmatchings.JoinedMatchingsOptions.SortOptions
import k2.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import matchingsparams.MatchingsParams
import repository.MatchingRepository
import javax.inject.Inject

/**
 * The joined matchings of the my-matchings tab: loading them in the chosen order, the list with
 * what is loading, and the order, which reloads the list when it changes.
 */
class JoinedMatchingsUseCases @Inject constructor(
    private val matchingRepository: MatchingRepository
) {

    /** The matchings last loaded (null before the first answer) and the load that runs. */
    data class MatchingsState(val data: List<Matching>? = null, val isLoading: LoadState? = null)

    private val state = MutableStateFlow(MatchingsState())
    private val sortOptions = MutableStateFlow(SortOptions.DATE)

    fun getMatchingsState(): () -> Flow<MatchingsState> = { state }

    fun getMatchingsSortOptionsState(): () -> Flow<SortOptions> = { sortOptions }

    /**
     * Picking the order already in force does nothing. A new order is stored before the reload, so
     * the reload sends it.
     */
    fun setSortOptions(): suspend (SortOptions) -> Unit = { options ->
        if (sortOptions.value != options) {
            sortOptions.value = options
            getMatchings().invoke(MatchingsParams.Initial)
        }
    }

    /** The server sends the whole list, so there is no next page to load: null then. */
    fun getMatchings(): suspend (MatchingsParams?) -> ApiResponse<List<Matching>>? = { params ->
        if (params == MatchingsParams.LoadMore) null else {
            // Refresh shows Refreshing; Initial or null shows Loading.
            state.update { it.copy(isLoading = if (params == MatchingsParams.Refresh) LoadState.Refreshing else LoadState.Loading) }
            // The order's server value goes along, for example PARTICIPANTS sends "participants".
            // An answer without data keeps the previous list and still clears the loading state.
            matchingRepository.refreshJoinedMatchings(sortOptions.value.value).also { response ->
                state.update { MatchingsState(response.data ?: it.data, null) }
            }
        }
    }
}
