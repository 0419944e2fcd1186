/*
 * Stacks a floating create button over a hidden card holding a centred progress bar. startLoading
 * swaps the button for the card and sets the loading flag; a block posted to the view's message
 * queue then clears the flag and calls the listener from setListener. When the window shows again
 * with the card up and the flag clear, reset brings the button back.
 */
package co.solsatra.cleanarch.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import co.solsatra.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/**
 * The create button of a list screen: the button turns into a card with a progress indicator while
 * its action starts; the listener hears when the card is ready to take the next screen's transition.
 */
class FabToLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val fab = ExtendedFloatingActionButton(context).apply {
        id = R.id.fab
        text = context.getString(R.string.my_matchings_create)
    }
    val card = MaterialCardView(context).apply {
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = GONE
    }
    private var listener: (() -> Unit)? = null
    private var loading = false

    init {
        // Added first, the card lies under the button; both sit in the bottom end corner, so the
        // card takes the button's place.
        addView(card, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
        addView(fab, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.BOTTOM))
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun isLoading() = loading

    fun startLoading() {
        loading = true
        fab.visibility = GONE
        card.visibility = VISIBLE
        // The card shows at once here: it is ready for the transition when the loading has started.
        post {
            loading = false
            listener?.invoke()
        }
    }

    /** Back from the screen the card opened, the button shows again. */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // The flag test keeps a visibility change that comes before the posted block from undoing
        // the card; once the listener has fired, coming back to this window restores the button.
        if (visibility == VISIBLE && card.visibility == VISIBLE && !loading) reset()
    }

    fun reset() {
        loading = false
        card.visibility = GONE
        fab.visibility = VISIBLE
    }
}
