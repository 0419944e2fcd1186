/*
 * Binds a list of matchings to rows and forwards taps to a single Listener: the row, the title,
 * the creator's picture and the more button each fire their own callback. Rows update by diffing,
 * matching items by id and comparing contents by equality.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.R
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User
import com.facebook.drawee.view.SimpleDraweeView
import z2.MatchingsSource

/**
 * A list of matchings, each with its creator's picture, its title and a more button; a tap on the
 * row opens the matching, on the picture its creator.
 */
class MatchingsAdapter(val listType: MatchingsSource) :
    ListAdapter<Matching, MatchingsAdapter.ViewHolder>(DIFF) {

    interface Listener {
        fun onMatchingClick(matching: Matching, position: Int)

        fun onMoreClick(matching: Matching, position: Int, sourceView: View)

        fun onUserClick(user: User)

        fun onMatchingDetailClick(matching: Matching)
    }

    /**
     * While null, taps do nothing.
     */
    private var listener: Listener? = null

    /** Whether the list grows page by page (its source's list is shown as it fills). */
    var pagingEnabled = false
        private set

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_matching, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val matching = getItem(position)
        holder.title.text = matching.title
        // An empty or missing picture URL passes null, which clears the picture left from a reused
        // row.
        holder.picture.setImageURI(matching.creator?.picture?.urlMediumSquare?.takeIf { it.isNotEmpty() })
        // Reads bindingAdapterPosition at tap time, not the bound position, so the index follows
        // moves since binding; it is NO_POSITION (-1) once the row is removed.
        holder.itemView.setOnClickListener { listener?.onMatchingClick(matching, holder.bindingAdapterPosition) }
        holder.title.setOnClickListener { listener?.onMatchingDetailClick(matching) }
        // With no creator the tap is ignored.
        holder.picture.setOnClickListener { matching.creator?.let { listener?.onUserClick(it) } }
        holder.more.setOnClickListener { listener?.onMoreClick(matching, holder.bindingAdapterPosition, it) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val picture: SimpleDraweeView = view.findViewById(R.id.user_picture)!!
        val title: TextView = view.findViewById(R.id.matching_title)!!
        val more: Button = view.findViewById(R.id.button_more)!!
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Matching>() {
            // The same id means the same row, so an edited matching updates in place; unequal
            // contents then rebind it.
            override fun areItemsTheSame(oldItem: Matching, newItem: Matching) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Matching, newItem: Matching) = oldItem == newItem
        }
    }
}
