/*
 * A date filter control that holds one value, timestamp, where 0 means "all dates" and any
 * positive value is a picked day, and keeps a radio group and the date button's text in line with
 * it. Tapping the date button opens a Material date picker on the hosting activity, confirming
 * stores the choice through the timestamp setter, and dismissing re-checks the matching radio
 * button. Checking "all dates" resets the value to 0.
 */
package co.solsatra.customview

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import co.solsatra.R
import com.google.android.material.datepicker.MaterialDatePicker
import databinding.FilterDateBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class FilterDateView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private lateinit var binding: FilterDateBinding
    /**
     * Formats in UTC because the date picker gives each day as UTC midnight; in a zone west of UTC
     * that instant would show the day before.
     */
    private val dateFormat = SimpleDateFormat("EE dd. MMMM yyyy", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    init {
        inflateBinding(context)
    }

    private fun inflateBinding(context: Context) {
        // The layout is inflated without a parent and then added, so this view becomes the parent
        // of the inflated root.
        binding = FilterDateBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Sets the starting radio state from any timestamp set before inflation finished; it stays
        // 0 unless set earlier.
        if (timestamp == 0L)
            binding.buttonAllDates.isChecked = true
        else
            binding.buttonDate.isChecked = true

        binding.buttonDate.setOnClickListener { showDatePicker(timestamp) }

        updateSelection(timestamp)

        // Only the "all dates" choice is handled here, because the date button sets its value
        // through the picker instead.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == binding.buttonAllDates.id) {
                timestamp = 0
                updateSelection(timestamp)
            }
        }
    }

    private fun showDatePicker(selectedTimestamp: Long) {
        // With no date chosen yet, the picker opens on the current time so it starts on today.
        val millis = if (selectedTimestamp != 0L) selectedTimestamp else System.currentTimeMillis()
        val picker = MaterialDatePicker.Builder
            .datePicker()
            .setSelection(millis)
            .build()

        // A confirmed pick goes through the timestamp setter, which refreshes the button text and
        // check state.
        val setter: (Long) -> Unit = { timestamp = it }
        picker.addOnPositiveButtonClickListener(setter)
        // Runs on confirm and on cancel; tapping the date button checks it, so a cancel while
        // timestamp is still 0 must switch back to "all dates".
        picker.addOnDismissListener(this::onPickerDismissed)

        // The picker needs the fragment manager of the hosting activity, which may stand behind
        // context wrappers (a fragment's, a theme's).
        var host = context
        while (host !is AppCompatActivity && host is ContextWrapper) host = host.baseContext
        // If no activity is found, the picker is not shown and nothing else happens.
        if (host is AppCompatActivity)
            picker.show(host.supportFragmentManager, "DatePickerDialog")
    }

    private fun onPickerDismissed(di: DialogInterface) {

        if (timestamp == 0L)
            binding.buttonAllDates.isChecked = true
        else
            binding.buttonDate.isChecked = true

        updateSelection(timestamp)
    }

    private fun updateSelection(timestamp: Long) {
        // Only positive values count as a date; 0 and any negative value both show the "all dates"
        // state.
        if (timestamp > 0) {
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone("UTC")
            calendar.timeInMillis = timestamp

            binding.buttonDate.text = dateFormat.format(calendar.time)
            binding.buttonDate.isChecked = true
        } else {
            binding.buttonDate.text = resources.getString(R.string.matching_filter_date)
            binding.buttonAllDates.isChecked = true
        }
    }

    /**
     * Every assignment refreshes the view, and binding already exists because init runs first.
     */
    var timestamp = 0L
        set(value) {
            field = value
            updateSelection(field)
        }
}
