/*
 * A subclass gives section and row counts and the views; this class derives the flat list from
 * them, with one header position per section followed by its rows. locate maps a position back by
 * walking the sections from the start on every call, so each lookup costs time in proportion to
 * the number of sections. Headers and rows use separate view types, so a recycled view never
 * passes from one kind to the other.
 */
package co.solsatra.headerlistview

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/**
 * A list adapter of sections: each section has a header row followed by its items; a tap on an
 * item reports its section and position.
 */
abstract class HeaderListAdapter : BaseAdapter() {

    fun interface OnItemClickListener {
        fun onItemClick(view: View, section: Int, position: Int)
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    abstract fun numberOfSections(): Int
    abstract fun numberOfRows(section: Int): Int
    abstract fun getItem(section: Int, position: Int): Any?
    abstract fun getHeaderView(section: Int, convertView: View?, parent: ViewGroup): View
    abstract fun getRowView(section: Int, position: Int, convertView: View?, parent: ViewGroup): View

    /** The section and row of a list position; row -1 is the header. */
    private fun locate(position: Int): Pair<Int, Int> {
        // Example: with sections of 2 and 3 rows, position 0 is header 0, positions 1 and 2 are
        // rows 0 and 1 of section 0, position 3 is header 1, and position 4 is row 0 of section 1.
        var left = position
        for (section in 0 until numberOfSections()) {
            if (left == 0) return section to -1
            left--
            if (left < numberOfRows(section)) return section to left
            left -= numberOfRows(section)
        }
        return -1 to -1
    }

    /**
     * Each section counts as its header plus its rows.
     */
    override fun getCount() = (0 until numberOfSections()).sumOf { 1 + numberOfRows(it) }
    override fun getItem(position: Int): Any? = locate(position).let { (s, r) -> if (r < 0) null else getItem(s, r) }
    override fun getItemId(position: Int) = position.toLong()
    /**
     * Type 0 is for headers and type 1 for rows, as getItemViewType returns them.
     */
    override fun getViewTypeCount() = 2
    override fun getItemViewType(position: Int) = if (locate(position).second < 0) 0 else 1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val (section, row) = locate(position)
        if (row < 0) return getHeaderView(section, convertView, parent)
        val view = getRowView(section, row, convertView, parent)
        // A row gets its click listener on every getView, replacing any listener left on a
        // recycled view; headers get none.
        view.setOnClickListener { listener?.onItemClick(it, section, row) }
        return view
    }
}
