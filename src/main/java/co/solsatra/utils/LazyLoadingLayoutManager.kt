package co.solsatra.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list that asks for more items (loadMore) when scrolling comes within getThreshold
 * items of its end.
 */
open class LazyLoadingLayoutManager(context: Context) : LinearLayoutManager(context) {

    open fun loadMore() {}

    open fun getThreshold(): Int = 10

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        val scrolled = super.scrollVerticallyBy(dy, recycler, state)
        if (dy > 0 && findLastVisibleItemPosition() >= itemCount - getThreshold()) loadMore()
        return scrolled
    }
}
