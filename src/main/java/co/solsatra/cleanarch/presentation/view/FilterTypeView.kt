package co.solsatra.cleanarch.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import co.solsatra.cleanarch.domain.model.MatchingFilter
import co.solsatra.endpoint.objects.Gender
import databinding.ViewFilterTypeBinding

/*
 * Wrapper view class for RadioGroup to choose MatchingFilter.Type
 */
class FilterTypeView(context: Context, attributeSet: AttributeSet?): ConstraintLayout(context, attributeSet) {

    // Properties
    private var onChangeListener: OnTypeChangeListener? = null
    var type: MatchingFilter.Type
        get() {
            // Checks run in this order; if no button is checked, the default type is returned.
            return when {
                binding.buttonAll.isChecked -> MatchingFilter.Type.ALL
                binding.buttonWeekly.isChecked -> MatchingFilter.Type.WEEKLY
                binding.buttonFemaleOnly.isChecked -> MatchingFilter.Type.FEMALE_ONLY
                binding.buttonMaleOnly.isChecked -> MatchingFilter.Type.MALE_ONLY
                else -> MatchingFilter.TYPE_DEFAULT_VALUE
            }
        }
        set(value) {
            // Checking a button fires the radio group listener, so setting the type in code also
            // notifies onChangeListener.
            when (value) {
                MatchingFilter.Type.ALL -> binding.buttonAll.isChecked = true
                MatchingFilter.Type.WEEKLY -> binding.buttonWeekly.isChecked = true
                MatchingFilter.Type.FEMALE_ONLY -> binding.buttonFemaleOnly.isChecked = true
                MatchingFilter.Type.MALE_ONLY -> binding.buttonMaleOnly.isChecked = true
            }
        }

    /**
     * Assigned in init, so type must not be read or set before the constructor finishes.
     */
    private lateinit var binding: ViewFilterTypeBinding

    init {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        // Inflate our custom layout
        binding = ViewFilterTypeBinding.inflate(LayoutInflater.from(context)).also {
            addView(it.root)
        }
    }

    /**
     * Only inflation from XML calls onFinishInflate, so the listener is attached only for views
     * built that way.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Let's set up our listeners
        binding.radioGroup.setOnCheckedChangeListener { _, _ ->
            onChangeListener?.onTypeChanged(type)
        }
    }

    /**
     * Sets gender to hide or show different buttons
     *
     * @param gender To check for gone views
     */
    fun setGender(gender: Gender) {
        // Only the button matching the gender stays visible; any other gender value hides both.
        binding.buttonFemaleOnly.visibility = if (gender == Gender.FEMALE) View.VISIBLE else View.GONE
        binding.buttonMaleOnly.visibility = if (gender == Gender.MALE) View.VISIBLE else View.GONE

        requestLayout()
    }

    /**
     * Sets the listener for type changes
     *
     * @param listener Called when the checked type changes
     */
    fun setOnChangeListener(listener: OnTypeChangeListener) {
        onChangeListener = listener
    }

    /**
     * Simple interface to listen for type changes
     */
    interface OnTypeChangeListener {
        /**
         * When type has changed
         *
         * @param type The new value
         */
        fun onTypeChanged(type: MatchingFilter.Type)
    }
}
