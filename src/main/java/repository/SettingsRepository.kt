/*
 * Holds two settings in StateFlows. The home location circle is set directly by callers and kept
 * only in memory. The default sort mirrors one key of the backend's settings list. sortBy reads
 * that key again each time a collector starts, and setSortBy changes the held value only after the
 * backend saved it. clear empties both.
 */
package repository

import api.ApiClient
import api.ApiPaths
import co.solsatra.BuildConfig
import co.solsatra.cleanarch.domain.model.LocationCircle
import co.solsatra.endpoint.Objects.Setting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import model.MatchingSettings
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The settings of the app: whether it is a development build, the home location circle the
 * home screen searches in, and the default sort of the matchings (a setting the backend keeps).
 */
@Singleton
class SettingsRepository @Inject constructor(
    private val apiClient: ApiClient,
    private val appRepository: AppRepository
) {

    /**
     * Null until setHomeLocation runs; kept only in memory.
     */
    private val mutableHomeLocation = MutableStateFlow<LocationCircle?>(null)

    val homeLocation = mutableHomeLocation.asStateFlow()

    /** Development builds show that they are one. */
    fun isDevelopmentMode(): Boolean = BuildConfig.DEBUG

    fun setHomeLocation(locationCircle: LocationCircle) {
        mutableHomeLocation.value = locationCircle
    }

    private val mutableSortBy = MutableStateFlow<MatchingSettings.SortOption?>(null)

    /** The default sort, read from the backend's settings whenever a screen starts to follow it. */
    fun sortBy(): Flow<MatchingSettings.SortOption?> = mutableSortBy.onStart {
        // Runs before the collector receives anything, so a successful read is the first value it
        // sees; a failure or a missing key keeps the value held.
        apiClient.get<List<Setting>>(ApiPaths.SETTINGS, session()).data
            ?.firstOrNull { it.key == KEY_SORT_BY }
            ?.let { mutableSortBy.value = MatchingSettings.SortOption.of(it.value) }
    }

    /** Saves the default sort with the backend; followers see it once it is saved. */
    suspend fun setSortBy(option: MatchingSettings.SortOption) {
        // With no data in the answer, the held sort stays as it was.
        apiClient.post<Setting>(ApiPaths.SETTINGS_SET, session(), ApiPaths.KEY to KEY_SORT_BY, ApiPaths.VALUE to option.value)
            .data?.let { mutableSortBy.value = option }
    }

    private fun session(): Pair<String, Any?> = ApiPaths.SESSION_TOKEN to appRepository.sessionToken()

    fun clear() {
        mutableHomeLocation.value = null
        mutableSortBy.value = null
    }

    private companion object {
        /**
         * The same key is used for reading and for writing the setting.
         */
        const val KEY_SORT_BY = "matching_sort_by"
    }
}
