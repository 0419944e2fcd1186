/*
 * Shows requests to join matchings as rows built from one formatted string, plus an optional
 * progress row at the end. setItems replaces the list and setLoading toggles the progress row, and
 * both redraw everything. View type 0 marks a request and 1 the progress row. A tap on a row or
 * its options button goes to the listener given at construction.
 */
package co.solsatra.cleanarch.feature.matching.my.matchingRequests.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.R
import co.solsatra.cleanarch.domain.model.MatchingRequest
import co.solsatra.cleanarch.domain.model.ViewKey

/**
 * The requests to join matchings, one row each (who asks to join which matching, and the options
 * button), with a progress row at the end while the next page loads.
 */
class MatchingRequestsAdapter(
    private val viewKey: ViewKey,
    private val listener: MatchingRequestsAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface MatchingRequestsAdapterListener {
        fun onRequestClicked(request: MatchingRequest, view: View)
        fun onOptionsClicked(request: MatchingRequest)
    }

    private class RequestViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById<TextView>(R.id.request_text)!!
        val options: Button = view.findViewById<Button>(R.id.request_options)!!
    }

    private class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private var items: List<MatchingRequest> = emptyList()
    /**
     * This is true while the next page loads, and it adds one row after the requests.
     */
    private var loading = false

    fun setItems(items: List<MatchingRequest>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setLoading(loading: Boolean) {
        if (this.loading == loading) return
        this.loading = loading
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size + if (loading) 1 else 0

    /**
     * Example: 5 requests while loading give 6 rows, and position 5 gets type 1.
     */
    override fun getItemViewType(position: Int) = if (position < items.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            RequestViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.matching_request_item, parent, false))
        } else {
            // The progress row is a bare ProgressBar with no layout file, so it has nothing to
            // bind.
            LoadingViewHolder(ProgressBar(parent.context))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The progress row binds nothing, so binding never reads items past their end.
        if (holder !is RequestViewHolder) return
        val request = items[position]
        holder.text.text = holder.itemView.context.getString(
            R.string.notifications_matching_group_request,
            request.user.name,
            request.matching.title
        )
        // The tapped row's view is passed along with the request.
        holder.itemView.setOnClickListener { listener.onRequestClicked(request, it) }
        holder.options.setOnClickListener { listener.onOptionsClicked(request) }
    }
}
