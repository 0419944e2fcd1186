/*
 * A ViewModel that merges several use-case flows (matchings, current user, app config, sort and
 * filter) into a single UiState stream and forwards user actions to use cases. The init block
 * starts five collectors in viewModelScope, and each one updates only its own fields of
 * uiStateFlow. The last query, sort and filter are kept in private fields. A sort or filter change
 * re-runs saveSearch only when a query is set and the value really changed. search stores the
 * query and emits a Search event, which the UI clears through consumeEvent.
 */
package co.solsatra.cleanarch.feature.searchNearbyMatchings.presentation

import likes.LikesRequest
import search.FilterDefaults
import search.SearchUseCases
import search.SortOptions
import resource.LoadingState
import settings.SettingsRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.solsatra.cleanarch.domain.model.MatchingFilter
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.EndpointError
import co.solsatra.endpoint.objects.Impression
import co.solsatra.endpoint.objects.User
import analytics.AnalyticsEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SearchMatchingsViewModel(
    private val useCases: SearchUseCases,
    private val settingsRepository: SettingsRepository,
) : ViewModel() {

    companion object {
        private val TAG = SearchMatchingsViewModel::class.java.simpleName
    }

    data class UiState(
        val matchings: List<Impression>? = null,
        val isLoading: LoadingState? = null,
        val error: EndpointError? = null,
        val sortBy: SortOptions.Sort? = null,
        val currentUser: User? = null,
        val sort: SortOptions.Sort? = null,
        val event: Event? = null,
        val isFilterApplied: Boolean = false,
        val appConfig: AppConfig? = null,
    )

    private var query = ""
    private val uiStateFlow = MutableStateFlow(UiState())
    val uiState = uiStateFlow.asStateFlow()
    private var sortBy: SortOptions.Sort? = null
    private var filter : MatchingFilter? = null

    init {
        // Persists the default sort every time the ViewModel is created, going through the same
        // saveSort path as a user choice.
        setSort(SortOptions.default)
        viewModelScope.launch {
            useCases.matchings().flow().collect { newState ->
                uiStateFlow.update {
                    it.copy(matchings = newState.users, isLoading = newState.loadingState)
                }
            }
        }
        viewModelScope.launch {
            useCases.getCurrentUser.execute().collect {
                // Emissions without data are skipped, so currentUser keeps its last known user.
                it.data?.let { user ->
                    uiStateFlow.update { old ->
                        old.copy(currentUser = user)
                    }
                }

            }
        }

        viewModelScope.launch {
            useCases.appConfig().flow().collect {
                // Unlike currentUser, appConfig is overwritten with it.data even when that is
                // null.
                uiStateFlow.update { old ->
                    old.copy(appConfig = it.data)
                }
            }
        }

        viewModelScope.launch {
            settingsRepository.observeSort().collect {
                // Re-run the active search when the sort order changes
                if (query.isNotEmpty() && it !== sortBy) {
                    useCases.saveSearch.execute(query, LikesRequest.Default)
                }
                uiStateFlow.update { old ->
                    old.copy(sortBy = it)
                }
                // Assigned after the check, so the next emission is compared against this one.
                sortBy = it
            }
        }

        viewModelScope.launch {
            useCases.observeFilter.execute().collect { newFilter ->
                uiStateFlow.update {old->
                    old.copy(isFilterApplied = newFilter != FilterDefaults.default)
                }
                // filter starts null, so the first emission counts as a change if a query is
                // already set.
                if (query.isNotEmpty() && newFilter != filter) {
                    useCases.saveSearch.execute(query, LikesRequest.Default)
                }
                filter = newFilter
            }
        }
    }



    fun setSort(sort: SortOptions.Sort) {
        viewModelScope.launch {
            useCases.saveSort.execute(sort)
        }
    }

    fun clearQuery() {
        viewModelScope.launch {
            // An empty query stops the sort and filter collectors from re-running the search.
            query = ""
            useCases.clearSearch.execute()
        }
    }

    fun consumeEvent(event: Event) {
        // Clears the event only when its class matches the one passed, so consuming an event of
        // another type leaves the current one in place.
        if (uiState.value.event?.javaClass == event.javaClass) {
            uiStateFlow.update {
                it.copy(event = null)
            }
        }
    }

    fun recordImpression(userId: Long, reqId: Int, viewKey: ViewKey) {
        viewModelScope.launch {
            useCases.impression.execute(userId, reqId, viewKey)
        }
    }

    fun logLocation(
        userId: Long,
        reqId: Int,
        lat: Double,
        long: Double,
        searchLat: Double,
        searchLon: Double,
        viewKey: ViewKey,
    ) {
        viewModelScope.launch {
            useCases.locationLogger.execute(
                userId, reqId, lat, long,
                searchLat, searchLon, viewKey
            )
        }
    }

    fun trackImpressions(impressions: List<Impression>) {
        // Sends one ImpressionViewed event per item, on the caller's thread rather than in a
        // coroutine.
        return impressions.forEach {
            useCases.analytics.send(AnalyticsEvent.ImpressionViewed(it))
        }
    }

    fun search(query: String, request: LikesRequest? = null) {
        // Set before launching, so the sort and filter collectors see the new query at once;
        // request may be null here, while their re-runs always pass LikesRequest.Default.
        this.query = query
        viewModelScope.launch {
            uiStateFlow.update {
                it.copy(event = Event.Search(query))
            }
            useCases.saveSearch.execute(query, request)
        }
    }

    sealed class Event {
        class Search(val query: String) : Event()
    }
}
