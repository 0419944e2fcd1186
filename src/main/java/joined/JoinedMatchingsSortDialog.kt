/*
 * Offers the joined matchings' orders as a single-choice list through the activity-scoped view
 * model, so the choice reaches the list screen that shares that view model.
 */
package joined

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import co.solsatra.R
import co.solsatra.cleanarch.feature.matching.my.joinedMatchings.presentation.JoinedMatchingsViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import joinedmatchings.JoinedMatchingsOptions.SortOptions

/** Chooses the order of the joined matchings; the list reloads in the chosen order. */
class JoinedMatchingsSortDialog : DialogFragment() {

    private val viewModel: JoinedMatchingsViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Labels are matched to SortOptions by ordinal, so the labels array must list them in the
        // enum's order. When no order is set yet, DATE is checked.
        val checked = (viewModel.uiState.value.sortBy ?: SortOptions.DATE).ordinal
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.nearby_matchings_sort_title)
            .setSingleChoiceItems(R.array.joined_matchings_sort_labels, checked) { dialog, which ->
                viewModel.setSortOptions(SortOptions.values()[which])
                dialog.dismiss()
            }
            .create()
    }
}
