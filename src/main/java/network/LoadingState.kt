// Minimal: common class (LoadingState), the lead merges twins
package network

/** What a list is loading now; null where it loads nothing. */
sealed class LoadingState {
    /**
     * A load that is neither a refresh nor the next page. As data objects, the states have one
     * instance each and print by name.
     */
    data object Loading : LoadingState()

    /** The list is loaded again from its start while it shows what it has. */
    data object Refreshing : LoadingState()

    /** The next page is loading below the list. */
    data object LoadingMore : LoadingState()
}
