/*
 * Shows a list of places under a single header, highlighting the ones marked selected. setItems,
 * clear and clearSelection change the data only and do not refresh the list themselves.
 */
package adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.solsatra.endpoint.objects.GooglePlace
import co.solsatra.headerlistview.HeaderListAdapter

/** The places found for the create screen, under one header; the selected place is marked. */
class ChooseLocationsAdapter(private val context: Context) : HeaderListAdapter() {

    private var places: List<GooglePlace> = emptyList()
    private var header = ""

    fun setItems(places: List<GooglePlace>, header: String) {
        this.places = places
        this.header = header
    }

    /**
     * Keeps the header text; with no places there is no section, so it is not shown.
     */
    fun clear() {
        places = emptyList()
    }

    fun clearSelection() {
        // Changes the place objects themselves, so any other holder of the same list sees them
        // unselected too.
        places.forEach { it.isSelected = false }
    }

    override fun numberOfSections() = if (places.isEmpty()) 0 else 1
    override fun numberOfRows(section: Int) = places.size
    override fun getItem(section: Int, position: Int): Any? = places.getOrNull(position)

    override fun getHeaderView(section: Int, convertView: View?, parent: ViewGroup): View =
        (LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView).apply { text = header }

    /**
     * Inflates a fresh row each time, ignoring convertView, so an unselected row needs no
     * background reset.
     */
    override fun getRowView(section: Int, position: Int, convertView: View?, parent: ViewGroup): View {
        val place = places[position]
        val view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)
        view.findViewById<TextView>(android.R.id.text1)?.text = place.locationName
        view.findViewById<TextView>(android.R.id.text2)?.text = place.locationAddress
        if (place.isSelected) view.setBackgroundColor(Color.LTGRAY)
        return view
    }
}
