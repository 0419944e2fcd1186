package q5

import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import co.solsatra.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Asks for the reason of a rejection (at most 80 characters, may stay empty) and hands it on.
 * Made anew by the system (the phone turned, the process restored) it has no one to hand it to,
 * so it closes and the request stays as it was.
 */
class RejectReasonDialog(private val onReject: ((String?) -> Unit)? = null) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onReject == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val reason = EditText(requireContext()).apply {
            setHint(R.string.hint_reason_for_rejection)
            filters = arrayOf(InputFilter.LengthFilter(80))
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.notifications_reject_invitation_dialog_title)
            .setView(reason)
            .setPositiveButton(R.string.notifications_reject_invitation_dialog_reject) { _, _ ->
                onReject?.invoke(reason.text.toString().trim().ifEmpty { null })
            }
            .setNegativeButton(R.string.general_cancel, null)
            .create()
    }
}
