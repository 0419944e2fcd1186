/*
 * Builds a Material confirmation dialog with a title, a message and two buttons, handing the
 * positive click to the callback given at construction.
 */
package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import co.solsatra.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Asks a user without a profile picture to add one before creating a matching; "later" just closes. */
class AddPictureDialog(private val context: Context, private val onConfirm: (DialogInterface, Int) -> Unit) {

    /**
     * Each call creates a new AlertDialog; the callback receives the dialog and the button
     * constant exactly as the builder passes them.
     */
    fun build(): AlertDialog = MaterialAlertDialogBuilder(context)
        .setTitle(R.string.main_no_profile_picture_dialog_title)
        .setMessage(R.string.main_no_profile_picture_dialog_text)
        .setPositiveButton(R.string.main_no_profile_picture_dialog_choose) { dialog, which -> onConfirm(dialog, which) }
        .setNegativeButton(R.string.main_no_profile_picture_dialog_later, null)
        .create()
}
