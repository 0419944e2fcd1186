/*
 * Shows or hides a plain view by online state and, when asked, fades it in on the change from
 * hidden to shown.
 */
package co.solsatra.cleanarch.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The online dot beside a user's name: shown while the user is online, faded in when it appears. */
class OnlineStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    fun setState(isOnline: Boolean, animate: Boolean) {
        // Read before visibility changes: offline then online gives true and a fade; online twice
        // gives false, so no new fade starts.
        val appears = isOnline && visibility != VISIBLE
        visibility = if (isOnline) VISIBLE else GONE
        if (appears && animate) {
            alpha = 0f
            animate().alpha(1f)
        }
    }
}
