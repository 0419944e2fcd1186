/*
 * A single-choice dialog over the finished matchings view model shared with the activity: it
 * checks the current order, and a tap hands the new one to updateSortOption and closes the dialog.
 */
package finished

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import co.solsatra.R
import co.solsatra.cleanarch.feature.matching.my.finishedMatchings.presentation.FinishedMatchingsViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import d5.MatchingSort.SortOption

/** Chooses the order of the finished matchings; the list reloads in the chosen order. */
class FinishedMatchingsSortDialog : DialogFragment() {

    private val viewModel: FinishedMatchingsViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no order set, DATE's ordinal picks the checked row.
        val checked = (viewModel.uiState.value.sortOption ?: SortOption.DATE).ordinal
        // Rows map to SortOption constants by position, so this labels array must follow
        // SortOption's declaration order.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.nearby_matchings_sort_title)
            .setSingleChoiceItems(R.array.joined_matchings_sort_labels, checked) { dialog, which ->
                viewModel.updateSortOption(SortOption.values()[which])
                dialog.dismiss()
            }
            .create()
    }
}
