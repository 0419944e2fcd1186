/*
 * A filter-type selector that reads and writes a FilterOptions.FilterType through a set of radio
 * buttons and shows a gender-only option depending on a Gender. The type property has no stored
 * field, so the checked button is the only state.
 */
package co.solsatra.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import co.solsatra.endpoint.objects.Gender
import databinding.FilterTypeBinding
import filter.FilterOptions

class FilterTypeView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {
    private lateinit var binding: FilterTypeBinding

    init {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        binding = FilterTypeBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    /**
     * Reading checks the buttons in a fixed order and returns the first one checked; if none is
     * checked it falls back to FilterOptions.defaultType(). Assigning any other enum value leaves
     * the current check as it is.
     */
    var type: FilterOptions.FilterType
        get() = when {
            binding.buttonAll.isChecked -> FilterOptions.FilterType.ALL
            binding.buttonWeekly.isChecked -> FilterOptions.FilterType.WEEKLY
            binding.buttonFemaleOnly.isChecked -> FilterOptions.FilterType.FEMALE_ONLY
            binding.buttonMaleOnly.isChecked -> FilterOptions.FilterType.MALE_ONLY
            else -> FilterOptions.defaultType()
        }
        set(value) {
            when (value) {
                FilterOptions.FilterType.ALL -> binding.buttonAll.isChecked = true
                FilterOptions.FilterType.WEEKLY -> binding.buttonWeekly.isChecked = true
                FilterOptions.FilterType.MALE_ONLY -> binding.buttonMaleOnly.isChecked = true
                FilterOptions.FilterType.FEMALE_ONLY -> binding.buttonFemaleOnly.isChecked = true
                else -> {}
            }
        }

    /**
     * Shows only the option matching the given gender; for any gender other than FEMALE or MALE,
     * both gender-only options are hidden.
     */
    fun setGender(gender: Gender) {
        binding.buttonFemaleOnly.visibility = if (gender == Gender.FEMALE) View.VISIBLE else View.GONE
        binding.buttonMaleOnly.visibility = if (gender == Gender.MALE) View.VISIBLE else View.GONE
    }
}
