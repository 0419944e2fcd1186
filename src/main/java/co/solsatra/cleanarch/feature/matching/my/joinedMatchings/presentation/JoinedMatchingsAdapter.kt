/*
 * Binds joined matchings to rows and, for impression tracking, maps each position to an
 * Impression. submitItems and setLoadingMore both replace state and redraw every row. The optional
 * trailing row exists only while loadingMore is true and binds as a loading placeholder. Row taps
 * and the more button go to the listener set with setListener.
 */
package co.solsatra.cleanarch.feature.matching.my.joinedMatchings.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.R
import co.solsatra.cleanarch.domain.model.ViewKey
import co.solsatra.endpoint.objects.Impression
import co.solsatra.endpoint.objects.Matching
import co.solsatra.endpoint.objects.User
import impression.ImpressionAdapter

/**
 * The rows of the joined matchings: each matching with its date, place and how many joined, and a
 * row that shows while more are loading.
 */
class JoinedMatchingsAdapter(
    private val viewKey: ViewKey
) : RecyclerView.Adapter<JoinedMatchingsAdapter.Holder>(), ImpressionAdapter {

    interface MatchingActionListener {
        fun onUserClick(user: User)
        fun onMatchingClick(matching: Matching)
        fun onMatchingMenu(matching: Matching, position: Int, sourceView: View)
        fun onMatchingShow(matching: Matching, position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)!!
        val subtitle: TextView = view.findViewById(R.id.subtitle)!!
        val more: View = view.findViewById(R.id.button_more)!!
    }

    /**
     * Only Matching entries are kept; any position past the end of this list belongs to the
     * loading row.
     */
    private var items: List<Matching> = listOf()
    private var loadingMore = false
    private var listener: MatchingActionListener? = null

    fun setListener(listener: MatchingActionListener) {
        this.listener = listener
    }

    fun submitItems(items: List<*>) {
        // Elements of any other type are dropped. A mixed list of 5 with 2 non-matchings shows 3
        // rows.
        this.items = items.filterIsInstance<Matching>()
        notifyDataSetChanged()
    }

    fun setLoadingMore(loadingMore: Boolean) {
        // This skips the full redraw when the flag does not change.
        if (this.loadingMore != loadingMore) {
            this.loadingMore = loadingMore
            notifyDataSetChanged()
        }
    }

    /**
     * Example: 4 matchings while loading more give 5 rows, and the last one, at position 4, is the
     * loading row.
     */
    override fun getItemCount() = items.size + if (loadingMore) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.joined_matchings_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A null result marks the loading row, because getOrNull gives null for the position just
        // past the matchings.
        val matching = items.getOrNull(position)
        holder.more.visibility = if (matching == null) View.GONE else View.VISIBLE
        if (matching == null) {
            holder.title.setText(R.string.loadProgress)
            holder.subtitle.text = ""
            // Rows are recycled, so the loading row must clear any click listener a matching row
            // left behind.
            holder.itemView.setOnClickListener(null)
            return
        }
        holder.title.text = matching.title
        holder.subtitle.text = holder.itemView.context.getString(
            R.string.nearby_matching_row_subtitle,
            matching.dateTimeFormattedEn,
            matching.place?.name ?: matching.city?.name.orEmpty(),
            matching.joinedUsers.size,
            matching.maxUsers
        )
        holder.itemView.setOnClickListener { listener?.onMatchingClick(matching) }
        holder.more.setOnClickListener { listener?.onMatchingMenu(matching, position, it) }
    }

    override fun get(position: Int): Impression? {
        // The loading row yields no impression.
        val matching = items.getOrNull(position) ?: return null
        return Impression(matching.id, Impression.ObjectType.MATCHING, viewKey, position)
    }
}
