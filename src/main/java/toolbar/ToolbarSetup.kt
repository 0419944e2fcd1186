/*
 * Sets a toolbar's top padding to the status bar height each time window insets are applied to it.
 */
package toolbar

import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/** Keeps a tab's toolbar below the status bar. */
object ToolbarSetup {

    @JvmStatic
    fun setUp(toolbar: Toolbar) {
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
            view.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
            // The insets are passed on unconsumed.
            insets
        }
    }
}
