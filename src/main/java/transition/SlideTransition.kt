/*
 * Picks the Slide edge from the axis and direction; any axis other than 1 counts as horizontal, so
 * axis 2 going forward slides from END.
 */
package transition

import android.view.Gravity
import androidx.transition.Slide

/**
 * A slide along an axis (0 horizontal, 1 vertical): forward comes in from the end or the bottom,
 * backward from the start or the top.
 */
class SlideTransition(axis: Int, forward: Boolean) : Slide(
    when {
        axis == 1 && forward -> Gravity.BOTTOM
        axis == 1 -> Gravity.TOP
        forward -> Gravity.END
        else -> Gravity.START
    }
)
