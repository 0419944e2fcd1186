package transitions

import android.transition.Slide
import android.view.Gravity

/** A screen slides in from the end going forward and from the start going back. */
class SlideTransition(delay: Int, forward: Boolean) : Slide(if (forward) Gravity.END else Gravity.START) {
    init {
        startDelay = delay.toLong()
    }
}
