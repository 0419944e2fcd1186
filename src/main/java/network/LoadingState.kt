// Minimal: common class (LoadingState), the lead merges twins
package network

/** What a list is loading now; null where it loads nothing. */
sealed class LoadingState {
    data object Loading : LoadingState()
}
