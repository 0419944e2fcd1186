/*
 * Stacks a picture, a title and a line of text vertically, centred in the view; each of three
 * setters fills one of them from a resource, and the rest set colour, bottom padding and gravity.
 */
package co.solsatra.cleanarch.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.solsatra.R

/** What an empty list shows: a picture, a title and a line of text. */
class NoContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val image = ImageView(context)
    private val title = TextView(context)
    private val text = TextView(context)

    init {
        orientation = VERTICAL
        gravity = android.view.Gravity.CENTER
        // The order of these calls is the order on screen, top to bottom: picture, title, text.
        addView(image)
        addView(title)
        addView(text)
    }

    fun setTitle(@StringRes resId: Int) = title.setText(resId)

    fun setText(@StringRes resId: Int) = text.setText(resId)

    fun setDrawable(@DrawableRes resId: Int) = image.setImageResource(resId)

    fun setBackgroundColorResource(@ColorRes resId: Int) = setBackgroundColor(context.getColor(resId))

    /** Keeps the content above the bottom navigation bar. */
    fun setBottomNavMargin(margin: Boolean) {
        // The padding is the bottom navigation bar's height when margin is true and zero
        // otherwise, so a false undoes an earlier true.
        setPadding(0, 0, 0, if (margin) resources.getDimensionPixelSize(R.dimen.bottom_navigation_bar_height) else 0)
    }

    /** Where the content stands in the view. */
    enum class Gravity(val value: Int) { TOP(android.view.Gravity.TOP or android.view.Gravity.CENTER_HORIZONTAL) }

    /**
     * Calls LinearLayout's own integer setGravity, replacing the CENTER set in init; with TOP the
     * stack starts at the top but stays centred across.
     */
    fun setGravity(gravity: Gravity) = setGravity(gravity.value)
}
