/*
 * Shows an alert that asks the user to restart the app to finish an update. The restart button
 * calls into the activity-scoped NearbyMatchingsViewModel, while cancel only closes the dialog.
 */
package co.solsatra.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import co.solsatra.R
import co.solsatra.cleanarch.feature.nearbyMatchings.presentation.NearbyMatchingsViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Creates a [AlertDialog] for showing an information about the app which should be
 * updated to a new version.
 */
class InstallAppUpdateDialog : DialogFragment() {
	/**
	 * Scoped to the hosting activity, so the button reaches the same view model instance the
	 * activity uses.
	 */
	private val viewModel by activityViewModels<NearbyMatchingsViewModel>()

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val builder = MaterialAlertDialogBuilder(requireContext())
		builder.setTitle(R.string.install_app_update_dialog_title)
		builder.setMessage(R.string.install_app_update_dialog_text)
		builder.setPositiveButton(R.string.install_app_update_dialog_action_restart) { _, _ -> viewModel.completeInAppUpdate() }
		builder.setNegativeButton(R.string.general_cancel, null)
		// Blocks back-press and outside-tap dismissal, leaving the two buttons as the only ways
		// out.
		isCancelable = false
		return builder.create()
	}
}
