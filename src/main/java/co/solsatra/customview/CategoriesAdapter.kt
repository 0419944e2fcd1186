/*
 * Binds each category of the shown list to a check box and keeps the checked ones in a set that
 * outlives a new list; getSelected reports them in list order. Taps update that set unless the
 * premium level is below 1.
 */
package co.solsatra.customview

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import co.solsatra.endpoint.objects.Category

/**
 * One check box a category. Below premium level 1 a tap changes nothing and goes to the listener,
 * which offers premium; none checked means no category is filtered out.
 */
class CategoriesAdapter : RecyclerView.Adapter<CategoriesAdapter.Holder>() {

    class Holder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    private var categories: List<Category> = emptyList()
    private val selected = LinkedHashSet<Category>()
    /**
     * Starts at 10, so taps work until setPremiumLevel lowers it.
     */
    private var premiumLevel = 10
    private var listener: CategorySelectionListener? = null

    fun setSelectionListener(listener: CategorySelectionListener) {
        this.listener = listener
    }

    fun setPremiumLevel(level: Int) {
        premiumLevel = level
    }

    fun setCategories(categories: List<Category>) {
        this.categories = categories
        notifyDataSetChanged()
    }

    /** Checks exactly these categories. */
    fun updateCategories(categories: List<Category>) {
        selected.clear()
        selected.addAll(categories)
        notifyDataSetChanged()
    }

    /**
     * Example: list A, B, C with C and A selected gives A, C; a selected category not in the
     * current list is left out.
     */
    fun getSelected(): List<Category> = categories.filter { it in selected }

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(CheckBox(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = categories[position]
        // Cleared first so that setting the state of a recycled box doesn't run the listener left
        // from its previous category.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.setText(category.nameRes)
        holder.checkBox.isChecked = category in selected
        holder.checkBox.setOnCheckedChangeListener { box, checked ->
            if (premiumLevel < 1) {
                // Puts the box back as it was; selected stays unchanged.
                box.isChecked = !checked
                listener?.onLocked()
            } else if (checked) selected.add(category) else selected.remove(category)
        }
    }
}
