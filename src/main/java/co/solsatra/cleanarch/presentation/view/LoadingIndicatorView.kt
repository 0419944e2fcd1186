/*
 * Wraps one progress bar, centred and hidden until setLoading(true); the other setters move the
 * bar, lift it above the bottom bar, or decide whether the overlay swallows touches.
 */
package co.solsatra.cleanarch.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import co.solsatra.R

/** A progress indicator over a whole list, shown while its first page loads. */
class LoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        visibility = GONE
    }

    fun setLoading(loading: Boolean) {
        visibility = if (loading) VISIBLE else GONE
    }

    /** Keeps the indicator above the bottom navigation bar. */
    fun setBottomNavMargin(margin: Boolean) {
        // With the default centring, bottom padding of the bar's height shrinks the area the
        // indicator is centred in, so it sits half that height higher; false sets the padding back
        // to zero.
        setPadding(0, 0, 0, if (margin) resources.getDimensionPixelSize(R.dimen.bottom_navigation_bar_height) else 0)
    }

    /** Where the indicator stands in the view. */
    enum class Gravity(val value: Int) { TOP(android.view.Gravity.TOP or android.view.Gravity.CENTER_HORIZONTAL) }

    fun setGravity(gravity: Gravity) {
        // Child 0 is the progress bar, the only child init adds; its size stays wrap content and
        // only its gravity changes.
        getChildAt(0).layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity.value)
    }

    /** An overlay that passes touches lets the list underneath take them. */
    fun setPassTouchEventsToParent(pass: Boolean) {
        isClickable = !pass
    }
}
