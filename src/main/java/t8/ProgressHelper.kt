/*
 * Hiding sets the view to GONE, so it also gives up its space.
 */
package t8

import android.view.View
import androidx.core.view.isVisible

/** Shows or hides a progress indicator. */
object ProgressHelper {
    fun setShown(view: View, shown: Boolean) {
        view.isVisible = shown
    }
}
