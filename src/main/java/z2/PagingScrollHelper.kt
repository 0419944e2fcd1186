/*
 * Subclasses supply itemCount from their data, and the screen calls onEvent with each state the
 * source posts.
 */
package z2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Drives a paged list's refresh spinner, its rows and the empty view from its source's states:
 * the spinner turns while a page loads, each loaded page shows in the list, and the empty view
 * shows when a load ends with no item.
 */
abstract class PagingScrollHelper(
    private val recyclerView: RecyclerView,
    private val swipeRefresh: SwipeRefreshLayout,
    private val emptyView: View,
    private val adapter: RecyclerView.Adapter<*>
) {
    abstract val itemCount: Int

    fun onEvent(state: MatchingsState) {
        when (state) {
            MatchingsState.MatchingsEvent.MatchingsLoadingEvent -> swipeRefresh.isRefreshing = true
            // The empty event only tells the adapter the data changed. The spinner and the empty
            // view stay as they are until a later event ends the load.
            MatchingsState.MatchingsEvent.MatchingsEmptyEvent -> adapter.notifyDataSetChanged()
            else -> {
                swipeRefresh.isRefreshing = false
                adapter.notifyDataSetChanged()
                emptyView.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
                recyclerView.visibility = if (itemCount == 0) View.GONE else View.VISIBLE
            }
        }
    }
}
