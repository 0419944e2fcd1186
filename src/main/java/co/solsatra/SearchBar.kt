/*
 * Builds a search bar from an inflated layout that holds a toolbar and an edit field, and forwards
 * listeners, hint, menu and text to those two children. The end icon empties the field and then
 * calls an optional clear listener. Focus clearing, keyboard display and text reads all act on the
 * edit field.
 */
package co.solsatra

import G7.SearchBarBinding

import S7.showKeyboard

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updateLayoutParams

import com.google.android.material.appbar.MaterialToolbar

class SearchBar(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private lateinit var binding: SearchBarBinding
    private var clearListener: OnClickListener? = null

    init {
        // Lets the view join instance-state saving and restoring.
        setSaveEnabled(true)
        // Passing true attaches the inflated layout to this view as its children.
        binding = SearchBarBinding.inflate(LayoutInflater.from(getContext()), this, true)

        binding.inputLayout.setEndIconOnClickListener { clearText(it) }
    }

    private fun clearText(view: View) {
        binding.editText.setText("")
        // Runs after the field is emptied, so the listener sees empty text; with no listener set,
        // the icon only clears.
        clearListener?.onClick(view)
    }

    /**
     * Watchers add up: each call adds one more and replaces none.
     */
    fun addTextWatcher(watcher: TextWatcher) {
        binding.editText.addTextChangedListener(watcher)
    }

    override fun clearFocus() {
        super.clearFocus()
        // Clears focus on this view and also on the edit field inside it.
        binding.editText.clearFocus()
    }

    fun showKeyboard() {
        binding.editText.showKeyboard()
    }

    fun getText(): String {
        return binding.editText.text.toString()
    }

    fun getToolbar(): MaterialToolbar {
        return binding.toolbar
    }

    /**
     * Only one clear listener is kept; a later call replaces the earlier one.
     */
    fun setClearTextListener(listener: OnClickListener) {
        clearListener = listener
    }

    fun setHint(@StringRes res: Int) {
        binding.editText.setHint(res)
    }

    fun setMenu(@MenuRes menu: Int) {
        binding.toolbar.inflateMenu(menu)
        binding.editText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = 0
        }
    }

    fun setNavigationOnClickListener(listener: OnClickListener) {
        binding.toolbar.setNavigationOnClickListener(listener)
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        binding.editText.setOnEditorActionListener(listener)
    }

    fun setOnMenuItemClickListener(listener: Toolbar.OnMenuItemClickListener) {
        binding.toolbar.setOnMenuItemClickListener(listener)
    }

    fun setText(text: String) {
        binding.editText.apply {
            setText(text)
            // Puts the cursor at the end of the new text: after setting "abc", the selection is at
            // 3.
            setSelection(length())
        }
    }
}
