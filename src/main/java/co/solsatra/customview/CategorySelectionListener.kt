/*
 * Forwards onLocked to the view's onLocked function; when that is null, nothing happens.
 */
package co.solsatra.customview

/** Hands a tap on a locked category to what the categories view was told to do then. */
class CategorySelectionListener(private val view: CategoriesView) {
    fun onLocked() {
        view.onLocked?.invoke()
    }
}
