/*
 * Puts a ViewPager2 that fills the view over an inner adapter reading the carousel's pictures,
 * viewType and listener fields directly, so each setter only updates a field and, for pictures,
 * asks the adapter to rebind. Each page is a drawee view that loads the large picture URL, or the
 * plain one when that is empty.
 */
package co.solsatra.cleanarch.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import co.solsatra.endpoint.objects.Picture
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView

/**
 * A user's pictures to swipe through, one page each. View type 2 shows each picture whole (the
 * full-screen pictures screen); the others fill the page. A tap hands the pictures and the
 * tapped position to the click listener.
 */
class UserPictureCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun interface OnPictureClickListener {
        fun onPictureClick(pictures: List<Picture>, position: Int)
    }

    private val pager = ViewPager2(context)
    private val adapter = PicturesAdapter()
    private var pictures: List<Picture> = emptyList()
    private var viewType = 0
    private var listener: OnPictureClickListener? = null

    init {
        pager.adapter = adapter
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * The adapter is not told, so the new scale type shows only on pages bound after this; call it
     * before setPictures.
     */
    fun setViewType(type: Int) {
        viewType = type
    }

    fun setPictures(pictures: List<Picture>) {
        // The current page is kept across the rebind, so swapping in an updated list doesn't jump
        // back to the first picture.
        val position = pager.currentItem
        this.pictures = pictures
        @Suppress("NotifyDataSetChanged")
        adapter.notifyDataSetChanged()
        pager.setCurrentItem(position, false)
    }

    fun setCurrentPicturePosition(position: Int) {
        pager.setCurrentItem(position, false)
    }

    fun setOnPictureClickListener(listener: OnPictureClickListener?) {
        this.listener = listener
    }

    private inner class PicturesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = pictures.size

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            val view = SimpleDraweeView(parent.context)
            // ViewPager2 needs its pages to fill it, hence MATCH_PARENT in both directions.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView as SimpleDraweeView
            val picture = pictures[position]
            view.hierarchy.setActualImageScaleType(
                if (viewType == 2) ScalingUtils.ScaleType.FIT_CENTER else ScalingUtils.ScaleType.CENTER_CROP
            )
            view.setImageURI(picture.urlLarge.ifEmpty { picture.url })
            // The position is read at click time, not captured at bind time, so the listener gets
            // where the holder stands now.
            view.setOnClickListener { listener?.onPictureClick(pictures, holder.bindingAdapterPosition) }
        }
    }
}
