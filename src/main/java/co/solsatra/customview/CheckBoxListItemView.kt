/*
 * Draws a list row with a title, an optional description, an image and a checkbox that reports
 * changes through CheckedChangeListener. A premium level of 0 swaps the checkbox for a premium
 * icon. Row taps toggle the checkbox only while the level is at least 1.
 */
package co.solsatra.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import databinding.CheckBoxListItemViewBinding

class CheckBoxListItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(
	context,
	attrs
) {

	var clickListener: CheckedChangeListener? = null

	private val binding: CheckBoxListItemViewBinding =
			CheckBoxListItemViewBinding.inflate(
			LayoutInflater.from(context),
			this,
			true
	)

	var title: String? = null
		set(value) {
			binding.title.setText(value)
			field = value
		}
	var description: String? = null
		set(value) {
			// A null description hides its text view; any other value, even an empty one, shows
			// it.
			binding.textDescription.visibility = if (value == null) {
				GONE
			} else {
				VISIBLE
			}
			binding.textDescription.text = value
			field = value
		}
	var drawable: Drawable? = null
		set(value) {
			binding.image.setImageDrawable(value)
			field = value
		}
	var premiumLevel = 10
		set(value) {
			binding.checkbox.visibility = if (value == 0) {
				GONE
			} else {
				VISIBLE
			}
			binding.imagePremium.visibility = if (value == 0) {
				VISIBLE
			} else {
				GONE
			}
			field = value
		}

	private fun onCheckboxClick(view: View) {
		clickListener?.onCheckedChanged(binding.checkbox.isChecked)
	}

	/**
	 * At level 0 the checkbox is not toggled, but the listener is still called with its unchanged
	 * state.
	 */
	private fun onRowClick(view: View) {
		if (premiumLevel >= 1) {
			binding.checkbox.toggle()
		}
		clickListener?.onCheckedChanged(binding.checkbox.isChecked)
	}

	/**
	 * The click handlers are attached here, after inflation from XML, rather than in the
	 * constructor.
	 */
	override fun onFinishInflate() {
		super.onFinishInflate()
		binding.checkbox.setOnClickListener { onCheckboxClick(it) }
		binding.row.setOnClickListener { onRowClick(it) }
	}

	fun setChecked(isChecked: Boolean) {
		binding.checkbox.isChecked = isChecked
	}

	interface CheckedChangeListener {
		fun onCheckedChanged(isChecked: Boolean)
	}
}
