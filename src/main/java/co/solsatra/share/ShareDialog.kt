/*
 * Gives share dialogs a common layout and lifecycle. Subclasses supply the title, description,
 * button text and image resource ids, plus the share hook and three tracking hooks. onCreateView
 * inflates the binding, onViewCreated fills the texts and wires both buttons, onStart clears the
 * window background, and onDismiss reports the dismissal.
 */
package co.solsatra.share

import databinding.ShareDialogBinding

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class ShareDialog : androidx.fragment.app.DialogFragment() {
  companion object {
    private val TAG: String = ShareDialog::class.java.simpleName
  }

  /**
   * Set in onCreateView, so subclasses may use it only after that point, as WhatsAppShareDialog
   * does after calling super.onViewCreated.
   */
  protected lateinit var binding: ShareDialogBinding

  abstract fun getButtonTextRes(): Int
  abstract fun getDescriptionRes(): Int
  abstract fun getImageRes(): Int
  abstract fun getTitleRes(): Int

  abstract fun shareImage()
  abstract fun trackDismiss()
  abstract fun trackShare()
  abstract fun trackShown()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A restored instance skips this, so recreating the dialog does not count it as shown a second
    // time.
    if (savedInstanceState == null) {
      trackShown()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
  ): View {
    binding = ShareDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    trackDismiss()
  }

  override fun onStart() {
    super.onStart()
    // The window exists only once the dialog has been created, so its background is cleared here
    // and not in onCreateView.
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.closeButton.setOnClickListener {
      dismiss()
    }

    binding.titleText.setText(getTitleRes())
    binding.descriptionText.setText(getDescriptionRes())
    binding.actionButton.setText(getButtonTextRes())
    binding.imageView.setImageResource(getImageRes())

    binding.actionButton.setOnClickListener {
      // The click is tracked as soon as shareImage returns, before any result of the share is
      // known.
      shareImage()
      trackShare()
    }
  }
}
