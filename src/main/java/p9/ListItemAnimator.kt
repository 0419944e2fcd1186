/*
 * Keeps DefaultItemAnimator's add, remove and move animations but turns off change animations, so
 * a changed row is rebound without a cross-fade.
 */
package p9

import androidx.recyclerview.widget.DefaultItemAnimator

/** The item animator of the lists: rows that only change are updated in place, not faded. */
class ListItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
