/*
 * Tells the three kinds of load apart, so a list can pick which progress indicator to show.
 */
package k2

/** What a list is loading: the first page, the first page again by a pull, or the next page. */
enum class LoadState {
    Loading,
    Refreshing,
    LoadingMore
}
