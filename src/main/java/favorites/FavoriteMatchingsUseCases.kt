/*
 * A singleton store of the favourite matchings list that every screen reads. Load results and
 * their LoadState go into one StateFlow, and the sort order and filter are kept here so each
 * reload sends them. Saving an order or a filter replaces it and reloads from the first page.
 * Query and Command wrap lambdas, so callers run each use case through execute().
 */
package favorites

import analytics.EventTracker
import api.ApiResponse
import co.solsatra.cleanarch.domain.model.MatchingFilter
import co.solsatra.endpoint.objects.AppConfig
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User
import favorites.SortSettings.SortOption
import k2.LoadState
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import loading.LoadParams
import repository.AppRepository
import repository.MatchingRepository
import repository.UserRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The favourite (liked) matchings of the my-matchings tab: loading them in the chosen order, the
 * list with what is loading, the order, which reloads the list when it is saved, the current user
 * and the app config.
 */
@Singleton
class FavoriteMatchingsUseCases @Inject constructor(
    private val matchingRepository: MatchingRepository,
    private val userRepository: UserRepository,
    private val appRepository: AppRepository,
    private val eventTracker: EventTracker
) {

    /** The matchings last loaded (null before the first answer) and the load that runs. */
    data class FavoriteMatchings(private val items: List<Matching>? = null, private val loadState: LoadState? = null) {
        fun items() = items

        fun loadState() = loadState
    }

    /** A use case that answers at once. */
    class Query<T>(private val block: () -> T) {
        fun execute(): T = block()
    }

    /** A use case that runs with its parameter. */
    class Command<P, R>(private val block: suspend (P) -> R) {
        suspend fun execute(params: P): R = block(params)
    }

    /**
     * Starts with null items and no load state, so the first collector sees nothing loaded until a
     * load answers.
     */
    private val favorites = MutableStateFlow(FavoriteMatchings())
    private val sortOption = MutableStateFlow(SortOption.DATE)

    fun observeFavoriteMatchings() = Query<Flow<FavoriteMatchings>> { favorites }

    fun observeCurrentUser() = Query<Flow<ApiResponse<User>>> { userRepository.observeCurrentUser() }

    fun observeSortOption() = Query<Flow<SortOption>> { sortOption }

    fun observeAppConfig() = Query<Flow<ApiResponse<AppConfig>>> { appRepository.observeAppConfig() }

    fun saveSortOption() = Command<SortOption, Unit> { option ->
        sortOption.value = option
        // The order is set before the load, so the request reads the new sortBy; for example,
        // PARTICIPANTS sends "participants".
        loadFavoriteMatchings().execute(LoadParams.Initial)
    }

    private var filter = MatchingFilter()

    fun filter() = Query { filter }

    /** The reload outlives the filter screen that saves, which leaves at once. */
    fun saveFilter() = Command<MatchingFilter, Unit> { newFilter ->
        filter = newFilter
        withContext(NonCancellable) { loadFavoriteMatchings().execute(LoadParams.Initial) }
    }

    /** One load at a time, so that the last one asked for (a new order or filter) is the one shown. */
    private val loading = Mutex()

    /** The server sends the whole list, so there is no next page to load: null then. */
    fun loadFavoriteMatchings() = Command<LoadParams?, ApiResponse<List<Matching>>?> { params ->
        if (params == LoadParams.LoadMore) null else loading.withLock {
            // Keeps the old items while it marks the load: Refresh gives Refreshing, and Initial
            // or null gives Loading.
            favorites.update { FavoriteMatchings(it.items(), if (params == LoadParams.Refresh) LoadState.Refreshing else LoadState.Loading) }
            // The update runs inside the lock, so a waiting load cannot overwrite the list before
            // this one stores its result. A failed response keeps the old items: [a, b] stays [a,
            // b] with the load state cleared, and the caller still gets the response.
            matchingRepository.refreshLikedMatchings(sortOption.value.value, filter).also { response ->
                favorites.update { FavoriteMatchings(response.data ?: it.items(), null) }
            }
        }
    }

    fun analytics() = eventTracker
}
