/*
 * Wraps a vertical list of categories whose adapter handles selection and premium locking. This
 * view forwards data, the premium level and selection queries to that adapter.
 */
package co.solsatra.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import co.solsatra.endpoint.objects.Category

import databinding.CategoriesViewBinding

class CategoriesView(context: Context, attrs: AttributeSet?) : ConstraintLayout(
	context,
	attrs
) {

	private lateinit var binding: CategoriesViewBinding
	private val adapter = CategoriesAdapter()
	/**
	 * The setter pushes each new level to the adapter; the initial 10 is only the field's value
	 * and is not sent.
	 */
	var premiumLevel = 10
		set(value) {
			field = value
			adapter.setPremiumLevel(value)
		}

	init {
		adapter.setSelectionListener(CategorySelectionListener(this))
	}

	/** What a tap on a category does while the premium level locks them. */
	var onLocked: (() -> Unit)? = null

	fun setPremiumLevel(level: Int, onLocked: () -> Unit) {
		premiumLevel = level
		this.onLocked = onLocked
	}

	fun updateCategories(categories: List<Category>) {
		adapter.updateCategories(categories)
	}

	/**
	 * The binding is created here, so the list is attached only once the view has been inflated
	 * from XML, and binding is uninitialised before then.
	 */
	override fun onFinishInflate() {
		super.onFinishInflate()
		binding = CategoriesViewBinding.inflate(
			LayoutInflater.from(context),
			this,
			true
		)
		binding.recyclerView.layoutManager = LinearLayoutManager(context)
		binding.recyclerView.adapter = adapter
	}

	fun setCategories(categories: List<Category>) {
		adapter.setCategories(categories)
	}

	fun getSelected(): List<Category> {
		return adapter.getSelected()
	}
}
