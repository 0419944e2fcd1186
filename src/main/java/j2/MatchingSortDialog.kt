/*
 * Shows the nearby sort labels as a single-choice list and checks the order now in force. On a
 * pick it passes that order's value string to the source of the activity-shared invites view
 * model, then closes.
 */
package j2

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import c3.InvitesViewModel
import co.solsatra.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import model.MatchingSettings.SortOption

/** Chooses the order of the nearby matchings; the list reloads in the chosen order. */
class MatchingSortDialog : DialogFragment() {

    private val invitesViewModel: InvitesViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // These values are the strings setSort takes. Their positions must line up with the labels
        // array, because the picked index is used in both.
        val values = resources.getStringArray(R.array.nearby_matchings_sort_values)
        // With no sort of its own chosen, the list is in the saved default's order (the algorithm's is by date).
        val saved = when (invitesViewModel.defaultSort) {
            SortOption.DISTANCE -> "distance"
            SortOption.CREATED -> "creation_date"
            SortOption.JOINED_USERS -> "participants"
            else -> values[0]
        }
        // The source's own sort wins over the saved default. A string that is not in values gives
        // -1, and then no item is checked.
        val checked = values.indexOf(invitesViewModel.source().sort ?: saved)
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.nearby_matchings_sort_title)
            .setSingleChoiceItems(R.array.nearby_matchings_sort_labels, checked) { dialog, which ->
                invitesViewModel.source().setSort(values[which])
                dialog.dismiss()
            }
            .create()
    }
}
