/*
 * Shows the invite sort orders as single-choice items with the current one checked. A choice goes
 * to the shared InvitesViewModel, then the dialog closes.
 */
package co.solsatra.cleanarch.feature.matching.my.matchingInvites.presentation

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import co.solsatra.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import m5.SortOptions.InvitesSort

/** Chooses the order of the invites; the list reloads in the chosen order. */
class InvitesSortDialog : DialogFragment() {

    private val viewModel: InvitesViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The enum ordinal serves as the list index, so invites_sort_labels must list its labels
        // in InvitesSort order. With no sort set, NEWEST is checked.
        val checked = (viewModel.state.value.sort ?: InvitesSort.NEWEST).ordinal
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.nearby_matchings_sort_title)
            .setSingleChoiceItems(R.array.invites_sort_labels, checked) { dialog, which ->
                viewModel.sortInvites(InvitesSort.values()[which])
                dialog.dismiss()
            }
            .create()
    }
}
