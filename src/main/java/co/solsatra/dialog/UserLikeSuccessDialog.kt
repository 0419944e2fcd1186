/*
 * Builds a Material alert dialog whose message formats a template with the userName argument and
 * whose positive and negative buttons forward to the hosting parent fragment. The parent is
 * captured in onAttach, before onCreateDialog wires the buttons.
 */
package co.solsatra.dialog

import util.StringFormatter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import co.solsatra.R
import com.google.firebase.crashlytics.FirebaseCrashlytics

class UserLikeSuccessDialog : DialogFragment() {

    private lateinit var listener: OnDialogActionClickListener

    interface OnDialogActionClickListener {
        fun onPositiveClick()
        fun onNegativeClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If there is no parent fragment or it does not implement the interface, the cast throws;
        // the exception is reported to Crashlytics and listener stays unassigned.
        try {
            listener = parentFragment as OnDialogActionClickListener
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.button_report_user_sent_title)

        val messageTemplate = getString(R.string.button_report_user_sent_message)
        // A missing arguments bundle or a missing key formats the template with an empty name.
        val userName = arguments?.getString("userName") ?: ""

        builder.setMessage(StringFormatter.format(messageTemplate, userName))

        builder.setPositiveButton(R.string.button_report_user_sent_undo_delete) { _, _ ->
            listener.onPositiveClick()
        }

        builder.setNegativeButton(R.string.button_report_user_sent_delete) { _, _ ->
            listener.onNegativeClick()
        }

        builder.setNeutralButton(R.string.button_cancel, null)

        return builder.create()
    }
}
