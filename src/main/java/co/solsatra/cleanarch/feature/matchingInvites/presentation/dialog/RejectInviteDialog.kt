/*
 * Shows a full-screen dialog where the user types a reason for rejecting the invite currently held
 * as `selectedInvite` in the activity-scoped `InvitesViewModel`. When the view is built, it fills
 * in the message with that invite user's name, opens the keyboard and keeps a live character
 * counter. Pressing the done menu item checks the reason length. If the reason is long enough, it
 * goes to `viewModel.sort?.onRejectInvite` and the dialog closes; if not, an error is shown on the
 * input and the dialog stays open.
 */
package co.solsatra.cleanarch.feature.matchingInvites.presentation.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import co.solsatra.R
import co.solsatra.cleanarch.feature.matchingInvites.presentation.InvitesViewModel
import common.StringFormatter
import databinding.RejectInviteBinding

class RejectInviteDialog : DialogFragment() {

    private lateinit var binding: RejectInviteBinding
    /**
     * Owner, extras and factory all come from the hosting activity, so this dialog gets the same
     * `InvitesViewModel` instance as other screens of that activity; `requireActivity` means it
     * may only be read while attached.
     */
    private val viewModel: InvitesViewModel by viewModels(
        ownerProducer = { requireActivity() },
        extrasProducer = { requireActivity().defaultViewModelCreationExtras },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `setStyle` has to run before the dialog is created, which is why it sits in `onCreate`
        // rather than in a later callback.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // `binding` is a lateinit, so `onViewCreated` and the menu handler depend on this
        // assignment having happened first.
        binding = RejectInviteBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only once the dialog is started, so both window settings are
        // applied here; the `?.` calls do nothing when there is no dialog.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog?.window?.setWindowAnimations(R.style.FullScreenDialog_SlideInstAndHideOut)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            inflateMenu(R.menu.appbar_apply)
            setTitle(R.string.info_reject_invitation)
            setNavigationOnClickListener(::onNavigationClick)
            setOnMenuItemClickListener(::onMenuItemClick)
        }

        // With no selected invite or a null name, `toString()` turns the null into the text
        // "null", and that text is put into the message.
        binding.messageText.text = StringFormatter.format(
            getString(R.string.info_reject_popup_text),
            viewModel.selectedInvite?.user?.name.toString()
        )

        binding.reasonInput.apply {
            setHint(R.string.hint_reason_for_rejection)
            requestFocus()
            callOnClick()
            editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Typing "abc" shows 3 in the counter; a null sequence would show "null".
                    binding.counterText.text = s?.length.toString()
                    // Editing clears any error left by an earlier failed done press.
                    error = null
                    isErrorEnabled = false
                }

                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    private fun onNavigationClick(view: View) {
        dismiss()
    }

    /**
     * Returns true for `item_done` even when validation fails, so the click counts as handled;
     * other items return false.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_done -> {
                // A rejection reason needs at least 80 characters
                if ((binding.reasonInput.editText?.text?.length
                        ?: 0) >= 80
                ) {
                    // When `sort` is null the reason is not sent, yet the dialog is still
                    // dismissed.
                    viewModel.sort?.onRejectInvite(binding.reasonInput.editText?.text.toString())
                    dialog?.dismiss()
                } else {
                    // With 79 characters this branch runs; 80 or more passes. Missing text counts
                    // as 0.
                    binding.reasonInput.isErrorEnabled = true
                    binding.reasonInput.error = getString(R.string.hint_reason_for_rejection_length)
                }
                true
            }
            else -> false
        }
    }

    companion object {
        private val TAG = RejectInviteDialog::class.java.simpleName
    }
}
