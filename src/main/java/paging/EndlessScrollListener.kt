/*
 * Maps a ListStore state to the list's loading indicators; subclasses supply the total count.
 */
package paging

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Shows a list's loading: the pull-to-refresh spinner and the loading view while a page loads,
 * neither once it has loaded or failed.
 */
abstract class EndlessScrollListener(
    private val recyclerView: RecyclerView,
    private val swipeRefresh: SwipeRefreshLayout,
    private val loadingView: View,
    private val adapter: RecyclerView.Adapter<*>
) {
    /** All the items the list may hold, loaded or not. */
    abstract fun getTotalCount(): Int

    fun onStateChanged(state: ListStore.NotificationsViewState) {
        val loading = state is ListStore.NotificationsViewState.LoadingState
        // The loading view shows only while a load fills an empty list and the pull-to-refresh
        // spinner is not already showing, so the two never show together.
        loadingView.visibility = if (loading && adapter.itemCount == 0 && !swipeRefresh.isRefreshing) View.VISIBLE else View.GONE
        // Loaded and error states both stop the spinner. A loading state leaves the spinner as it
        // was.
        if (!loading) swipeRefresh.isRefreshing = false
    }
}
