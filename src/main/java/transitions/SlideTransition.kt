/*
 * Builds a Slide from END or START by direction and delays its start by startDelay milliseconds.
 */
package transitions

import android.transition.Slide
import android.view.Gravity

/** The slide of the setup screens: in from the end going forward, back to it going back. */
class SlideTransition(startDelay: Int, forward: Boolean) : Slide(if (forward) Gravity.END else Gravity.START) {
    init {
        setStartDelay(startDelay.toLong())
    }
}
