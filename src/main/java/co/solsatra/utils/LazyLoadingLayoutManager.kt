/*
 * A GridLayoutManager whose subclasses get paging hooks. After every vertical scroll it compares
 * the last visible position with the item count, then calls loadNextPage and loadMore, which do
 * nothing unless overridden.
 */
package co.solsatra.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list (or grid) layout manager that asks for the next page when a scroll brings the last
 * visible row within a page of the end (loadNextPage), or within getThreshold rows (loadMore).
 */
open class LazyLoadingLayoutManager @JvmOverloads constructor(
    context: Context,
    spanCount: Int = 1,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    open val pageSize: Int
        get() = 25

    open fun loadNextPage() {}

    open fun loadMore() {}

    open fun getThreshold(): Int = 10

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        // Both checks run on every downward scroll step, so the hooks fire again and again while
        // the end stays in reach. For example, with 60 items and pageSize 25, loadNextPage fires
        // once the last visible position reaches 35; upward scrolls never call either hook.
        if (dy > 0 && findLastVisibleItemPosition() >= itemCount - pageSize) loadNextPage()
        if (dy > 0 && findLastVisibleItemPosition() >= itemCount - getThreshold()) loadMore()
        return scrolled
    }
}
