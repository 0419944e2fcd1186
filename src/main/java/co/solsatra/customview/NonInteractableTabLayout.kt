/*
 * A tab bar that takes no touch input: it intercepts every touch event for itself and then
 * declines it in onTouchEvent, so its tabs never receive taps.
 */
package co.solsatra.customview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import com.google.android.material.tabs.TabLayout

class NonInteractableTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {
    init {
        isClickable = false
        isFocusable = false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        Log.d("touch event", "touch event")
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
