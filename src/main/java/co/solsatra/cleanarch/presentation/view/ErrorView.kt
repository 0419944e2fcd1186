/*
 * A vertical, centred LinearLayout built in code that holds a message and a retry button. setError
 * both stores the error and toggles visibility. The retry button calls retry on whichever error
 * was set last.
 */
package co.solsatra.cleanarch.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import co.solsatra.R
import co.solsatra.endpoint.objects.EndpointError

/** The error of a failed load and a button that tries it again; hidden without an error. */
class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val message = TextView(context)
    private val retry = Button(context)
    /**
     * The retry button reads this at click time, so it always retries the latest error.
     */
    private var error: EndpointError? = null

    init {
        orientation = VERTICAL
        gravity = android.view.Gravity.CENTER
        addView(message)
        addView(retry)
        retry.setText(R.string.action_try_again)
        retry.setOnClickListener { error?.retry() }
        // The view starts hidden until setError receives an error.
        visibility = GONE
    }

    fun setError(error: EndpointError?) {
        this.error = error
        message.text = error?.message
        visibility = if (error == null) GONE else VISIBLE
    }

    /** Keeps the content above the bottom navigation bar. */
    fun setBottomNavMargin(margin: Boolean) {
        // The bottom padding is either the nav bar height or zero, so calling with false undoes an
        // earlier true.
        setPadding(0, 0, 0, if (margin) resources.getDimensionPixelSize(R.dimen.bottom_navigation_bar_height) else 0)
    }

    /** Where the content stands in the view. */
    enum class Gravity(val value: Int) { TOP(android.view.Gravity.TOP or android.view.Gravity.CENTER_HORIZONTAL) }

    /**
     * This passes the enum's combined flags to LinearLayout.setGravity(Int). TOP places the
     * content at the top, centred horizontally.
     */
    fun setGravity(gravity: Gravity) = setGravity(gravity.value)

    /** An overlay that passes touches lets the list underneath take them. */
    fun setPassTouchEventsToParent(pass: Boolean) {
        isClickable = !pass
    }
}
