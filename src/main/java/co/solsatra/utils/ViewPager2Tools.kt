/*
 * Raises the touch slop of the RecyclerView inside a ViewPager2 by reflection, so a finger must
 * travel further before the pager starts dragging.
 */
package co.solsatra.utils

import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

object ViewPager2Tools {

    /** Makes a horizontal swipe need [factor] times the usual drag before the pager turns. */
    fun reduceDragSensitivity(viewPager: ViewPager2, factor: Int) {
        // ViewPager2 keeps its RecyclerView as its first child; if that child is not one, nothing
        // changes.
        val recyclerView = viewPager.getChildAt(0) as? RecyclerView ?: return
        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val slop = ViewConfiguration.get(viewPager.context).scaledTouchSlop
        // For example, a system slop of 8 px with factor 3 stores 24 px.
        touchSlopField.set(recyclerView, slop * factor)
    }
}
