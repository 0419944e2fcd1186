package co.solsatra.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list (or grid) layout manager that asks for the next page (loadNextPage, loadMore) when a
 * scroll brings the last visible row within getThreshold rows (a page) of the end.
 */
open class LazyLoadingLayoutManager @JvmOverloads constructor(
    context: Context,
    spanCount: Int = 1,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    open val pageSize: Int
        get() = 25

    open fun getThreshold(): Int = pageSize

    open fun loadNextPage() {}

    open fun loadMore() {}

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        if (dy > 0 && findLastVisibleItemPosition() >= itemCount - getThreshold()) {
            loadNextPage()
            loadMore()
        }
        return scrolled
    }
}
