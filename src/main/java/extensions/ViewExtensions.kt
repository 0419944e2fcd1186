package extensions

import android.view.View

/** Shows the view while something loads. */
fun View.setLoading(isLoading: Boolean) {
    visibility = if (isLoading) View.VISIBLE else View.GONE
}
