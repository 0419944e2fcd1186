/*
 * Shows a list of title strings, one platform simple_list_item_1 row each, and reports which one
 * is tapped. ListAdapter diffs each submitted list by itself, so callers only ever submit whole
 * new lists.
 */
package co.solsatra.cleanarch.feature.createEdit.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The title suggestions; a tap hands the title to [onClick]. */
class SuggestionsAdapter(private val onClick: (String) -> Unit) :
    ListAdapter<String, SuggestionsAdapter.Holder>(object : DiffUtil.ItemCallback<String>() {
        /**
         * Strings carry no id, so identity is equality: two equal titles count as the same row.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }) {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val title = getItem(position)
        (holder.itemView as TextView).text = title
        /**
         * The title is captured at bind time, so a recycled row reports the title it shows now.
         */
        holder.itemView.setOnClickListener { onClick(title) }
    }
}
