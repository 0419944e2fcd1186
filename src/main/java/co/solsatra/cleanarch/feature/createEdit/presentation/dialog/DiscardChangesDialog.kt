package co.solsatra.cleanarch.feature.createEdit.presentation.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import co.solsatra.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks before leaving the edit screen; only the confirm button navigates, cancel just dismisses
 * and keeps the edits.
 */
class DiscardChangesDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_profile_discard_title)
            .setMessage(R.string.dialog_profile_discard_message)
            .setPositiveButton(R.string.dialog_profile_discard_action_confirm) { _, _ ->
                navigateBackOnDiscard(this)
            }.setNegativeButton(R.string.action_cancel, null)
        // Back press and outside taps cannot dismiss it, so the user has to pick one of the two
        // buttons.
        isCancelable = false
        return builder.create()
    }

    companion object {
        private fun navigateBackOnDiscard(dialog: DiscardChangesDialog) {
            // Pops back to the profile destination, so the edit screen and every destination
            // above the profile go while the profile stays.
            // Outside the profile graph (the creation screen) discarding closes the screen.
            if (!dialog.findNavController().popBackStack(R.id.navigation_profile_fragment, false)) dialog.requireActivity().finish()
        }
    }
}
