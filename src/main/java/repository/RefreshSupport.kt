/*
 * Maps a RefreshType to the offset and limit of a list request, and gives a StateFlow helper that
 * stores new answers while keeping earlier data when a call fails.
 */
package repository

import api.ApiResponse
import kotlinx.coroutines.flow.MutableStateFlow
import refresh.RefreshType

/** The entries one refresh of a list loads. */
internal const val PAGE_SIZE = 20

/** All reloads a list from its first entry. */
internal fun RefreshType.offset(): Int = when (this) {
    // A when with no else branch, so adding a RefreshType fails to compile here until it is
    // handled.
    RefreshType.All -> 0
}

internal fun RefreshType.limit(): Int = when (this) {
    RefreshType.All -> PAGE_SIZE
}

/** Takes a new answer; a failed one keeps the data held before and adds its error. */
internal fun <T> MutableStateFlow<ApiResponse<T>>.keep(response: ApiResponse<T>) {
    value = if (response.data != null) response else value.copy(error = response.error)
}
