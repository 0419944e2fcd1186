/*
 * Lists categories in plain text rows, each showing the category's string resource rather than its
 * toString.
 */
package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import co.solsatra.endpoint.objects.Category

/** The categories of a matching, each row its name. */
class MatchingCategoryAdapter(context: Context, categories: ArrayList<Category>) :
    ArrayAdapter<Category>(context, android.R.layout.simple_list_item_1, categories) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The platform row layout is a lone TextView, so the cast holds; super sets its text
        // first, which stays when the item is null.
        val view = super.getView(position, convertView, parent) as TextView
        getItem(position)?.let { view.setText(it.nameRes) }
        return view
    }
}
