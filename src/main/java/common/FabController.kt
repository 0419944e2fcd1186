/*
 * A RecyclerView scroll listener that shrinks or extends an ExtendedFloatingActionButton by scroll
 * direction, acting only when the state would change.
 */
package common

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/** Shrinks the create button while a list scrolls down and extends it again when it scrolls up. */
class FabController(private val fab: ExtendedFloatingActionButton) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A dy of 0, as after a layout pass, leaves the button as it is.
        if (dy > 0 && fab.isExtended) fab.shrink() else if (dy < 0 && !fab.isExtended) fab.extend()
    }
}
