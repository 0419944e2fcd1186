/*
 * Shows an age range slider from 18 to 99 with the chosen minimum and maximum as text, and keeps
 * ageRange in step with the slider.
 */
package co.solsatra.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.slider.RangeSlider

import databinding.FilterAgeViewBinding

import model.AgeRange

class FilterAgeView(context: Context, attrs: AttributeSet?) : ConstraintLayout(
	context,
	attrs
) {

	private lateinit var binding: FilterAgeViewBinding
	/**
	 * Assigning a new range moves the slider thumbs and updates both labels. The slider listener
	 * instead edits this object's min and max in place, without going through the setter.
	 */
	var ageRange = AgeRange()
		set(value) {
			field = value
			binding.slider.values = value.toSliderValues()
			binding.minAgeText.text = value.min.toString()
			binding.maxAgeText.text = value.max.toString()
		}

	init {
		inflateLayout(context)
	}

	private fun inflateLayout(context: Context) {
		binding = FilterAgeViewBinding.inflate(LayoutInflater.from(context))
		addView(binding.root)
	}

	/**
	 * Reads the first two slider values as min and max and truncates them, so thumbs at 25.7 and
	 * 40.0 give 25 and 40.
	 */
	private fun updateAgeRange(slider: RangeSlider, value: Float, fromUser: Boolean) {
		ageRange.min = slider.values[0].toInt()
		ageRange.max = slider.values[1].toInt()
		binding.minAgeText.text = ageRange.min.toString()
		binding.maxAgeText.text = ageRange.max.toString()
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		binding.slider.valueFrom = 18f
		binding.slider.valueTo = 99f
		binding.slider.values = ageRange.toSliderValues()
		binding.minAgeText.text = ageRange.min.toString()
		binding.maxAgeText.text = ageRange.max.toString()
		binding.slider.addOnChangeListener { slider, value, fromUser ->
			updateAgeRange(slider, value, fromUser)
		}
	}
}
