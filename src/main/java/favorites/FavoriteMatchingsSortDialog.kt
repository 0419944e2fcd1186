/*
 * A single-choice dialog over the favourites view model shared with the activity: it checks the
 * current order, and a tap saves the new one and closes the dialog.
 */
package favorites

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import co.solsatra.R
import co.solsatra.cleanarch.feature.matching.my.favoriteMatchings.presentation.FavoriteMatchingsViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import favorites.SortSettings.SortOption

/** Chooses the order of the favourite matchings; the list reloads in the chosen order. */
class FavoriteMatchingsSortDialog : DialogFragment() {

    private val viewModel: FavoriteMatchingsViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // No order yet counts as DATE, whose ordinal 0 checks the first row.
        val checked = (viewModel.getUiState().value.sortOption ?: SortOption.DATE).ordinal
        // The tapped row index picks the enum constant by position, so the labels array must list
        // the options in SortOption's declaration order.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.nearby_matchings_sort_title)
            .setSingleChoiceItems(R.array.joined_matchings_sort_labels, checked) { dialog, which ->
                viewModel.changeSortOption(SortOption.values()[which])
                dialog.dismiss()
            }
            .create()
    }
}
