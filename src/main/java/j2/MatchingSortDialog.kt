package j2

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import c3.InvitesViewModel
import co.solsatra.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Chooses the order of the nearby matchings; the list reloads in the chosen order. */
class MatchingSortDialog : DialogFragment() {

    private val invitesViewModel: InvitesViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val values = resources.getStringArray(R.array.nearby_matchings_sort_values)
        val checked = values.indexOf(invitesViewModel.source().sort ?: values[0])
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.nearby_matchings_sort_title)
            .setSingleChoiceItems(R.array.nearby_matchings_sort_labels, checked) { dialog, which ->
                invitesViewModel.source().setSort(values[which])
                dialog.dismiss()
            }
            .create()
    }
}
