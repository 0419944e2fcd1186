/*
 * Both helpers map true to VISIBLE and false to GONE, which also frees the view's space in the
 * layout.
 */
package extensions

import android.view.View

/** Shows the view, or takes it out of the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the view while something loads. */
fun View.setLoading(isLoading: Boolean) {
    visibility = if (isLoading) View.VISIBLE else View.GONE
}
