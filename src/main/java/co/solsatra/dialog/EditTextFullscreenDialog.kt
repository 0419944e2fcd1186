/*
 * Shows a full-screen dialog with a toolbar, an optional image and a text field, all filled from
 * open properties that subclasses override. onCreate sets the full-screen style, onCreateView
 * inflates the binding, and onViewCreated copies each property into the views, with a nonzero
 * resource ID winning over its string counterpart. The toolbar's navigation action dismisses the
 * dialog, while its save item only calls the listener passed to setListener; callers read the
 * typed text through inputText.
 */
package co.solsatra.dialog

import databinding.EditTextFullscreenBinding
import callbacks.OnSaveListener
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import co.solsatra.R

abstract class EditTextFullscreenDialog : DialogFragment() {

    /**
     * Assigned in onCreateView; reading inputText before then throws because the property is still
     * uninitialized.
     */
    private lateinit var binding: EditTextFullscreenBinding

    private var listener: OnSaveListener? = null

    /**
     * Every ID property defaults to 0, meaning unset, so onViewCreated falls back to the matching
     * string property.
     */
    open val messageResId: Int
        get() = 0

    open val message: String
        get() = ""

    open val title: String
        get() = ""

    open val titleResId: Int
        get() = 0

    open val imageResId: Int
        get() = 0

    open val imageDrawable: Drawable?
        get() = null

    open val hintResId: Int
        get() = 0

    open val hint: String
        get() = ""

    @get:StringRes
    open val menuItemTitleResId: Int
        get() = 0

    open val menuItemTitle: String
        get() = ""

    val inputText: String
        get() = binding.textInputLayout.editText?.text.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is built, so it sits here rather than in a later
        // callback.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_CrushMatch_FullscreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EditTextFullscreenBinding.inflate(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setWindowAnimations(R.style.Animation_AppCompat_DialogAnimation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (titleResId != 0) binding.toolbar.setTitle(titleResId)
        else binding.toolbar.title = title

        // message
        if (messageResId != 0) binding.editText.setText(messageResId)
        else binding.editText.setText(message)

        // image
        binding.image.visibility =
            if (imageDrawable == null && imageResId == 0) View.GONE
            else View.VISIBLE

        // The image is hidden only when both the drawable and the ID are unset; when both are set,
        // the ID is used.
        if (imageResId != 0) binding.image.setImageResource(imageResId)
        else binding.image.setImageDrawable(imageDrawable)

        // hint
        if (hintResId != 0) binding.textInputLayout.setHint(hintResId)
        else binding.editText.hint = hint

        // menu item
        binding.toolbar.inflateMenu(R.menu.menu_fullscreen_dialog)

        // The save item keeps its title from the menu resource unless an ID or a nonempty string
        // is supplied.
        if (menuItemTitleResId != 0) {
            binding.toolbar.menu.findItem(R.id.button_save)
                .setTitle(menuItemTitleResId)
        } else if (menuItemTitle.isNotEmpty()) {
            binding.toolbar.menu.findItem(R.id.button_save)
                .title = menuItemTitle
        }

        binding.toolbar.setNavigationOnClickListener { dismissDialog(it) }
        binding.toolbar.setOnMenuItemClickListener { handleMenuItemClick(it) }

        binding.textInputLayout.requestFocus()
        binding.textInputLayout.callOnClick()
    }

    fun setListener(listener: OnSaveListener) {
        this.listener = listener
    }

    private fun dismissDialog(v: View) {
        dismiss()
    }

    private fun handleMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.button_save -> {
                // Saving does not dismiss the dialog; with no listener set, the click is still
                // consumed and nothing else happens.
                listener?.onSave()
                true
            }
            else -> false
        }
    }
}
