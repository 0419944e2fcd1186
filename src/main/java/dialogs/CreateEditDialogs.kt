/*
 * Material alert dialogs for the create and edit screen of a matching, each set up entirely in its
 * constructor. CreateEditDialog gives every one its title and optional message, and the subclasses
 * add the buttons. The caller's listeners go on the positive side, and cancel mostly has no
 * listener, so it only closes the dialog. ReplaceDialog is the shared base of the three replace
 * prompts, and SizePickerDialog embeds a NumberPicker and reports through its own Listener.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import android.widget.NumberPicker
import co.solsatra.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The dialogs of the create and edit screen of a matching: a message and its buttons. */
open class CreateEditDialog(context: Context, title: Int, message: String?) : MaterialAlertDialogBuilder(context) {
    init {
        setTitle(title)
        // A null message, as the replace and size dialogs pass, leaves the dialog without a
        // message area.
        message?.let { setMessage(it) }
    }
}

/**
 * Lets the subclass headers resolve message strings while they build the superclass arguments,
 * which happens before any init block runs.
 */
private fun Context.text(id: Int) = getString(id)

class MissingTitleDialog(context: Context) :
    CreateEditDialog(context, R.string.create_edit_missing_title, context.text(R.string.create_edit_missing_title_message)) {
    // With a null listener, OK only closes the dialog and reports nothing back.
    init { setPositiveButton(R.string.action_ok, null) }
}

class MissingCategoryDialog(context: Context) :
    CreateEditDialog(context, R.string.create_edit_missing_category, context.text(R.string.create_edit_missing_category_message)) {
    init { setPositiveButton(R.string.action_ok, null) }
}

class MissingDateDialog(context: Context) :
    CreateEditDialog(context, R.string.create_edit_missing_date, context.text(R.string.create_edit_missing_date_message)) {
    init { setPositiveButton(R.string.action_ok, null) }
}

class MissingPlaceDialog(context: Context) :
    CreateEditDialog(context, R.string.create_edit_missing_place, context.text(R.string.create_edit_missing_place_message)) {
    init { setPositiveButton(R.string.action_ok, null) }
}

/** Asks before an entered value is replaced; [onConfirm] opens the picker again. */
open class ReplaceDialog(context: Context, title: Int, onConfirm: DialogInterface.OnClickListener) :
    CreateEditDialog(context, title, null) {
    init {
        // Declining calls nothing back; only the replace button reaches onConfirm.
        setPositiveButton(R.string.create_edit_replace, onConfirm)
        setNegativeButton(R.string.action_cancel, null)
    }
}

class ReplaceTitleDialog(context: Context, onConfirm: DialogInterface.OnClickListener) :
    ReplaceDialog(context, R.string.create_edit_replace_title, onConfirm)

class ReplaceCategoryDialog(context: Context, onConfirm: DialogInterface.OnClickListener) :
    ReplaceDialog(context, R.string.create_edit_replace_category, onConfirm)

class ReplacePlaceDialog(context: Context, onConfirm: DialogInterface.OnClickListener) :
    ReplaceDialog(context, R.string.create_edit_replace_place, onConfirm)

/** Confirms a larger size for a matching that is being edited. */
class ConfirmationDialog(context: Context, onConfirm: DialogInterface.OnClickListener) :
    CreateEditDialog(context, R.string.create_edit_confirm_size, context.text(R.string.create_edit_confirm_size_message)) {
    init {
        setPositiveButton(R.string.action_ok, onConfirm)
        setNegativeButton(R.string.action_cancel, null)
    }
}

/** Offers to contact the team about a larger matching. */
class ContactDialog(context: Context, onContact: DialogInterface.OnClickListener) :
    CreateEditDialog(context, R.string.create_edit_contact, context.text(R.string.create_edit_contact_message)) {
    init {
        setPositiveButton(R.string.create_edit_contact_action, onContact)
        setNegativeButton(R.string.action_cancel, null)
    }
}

/** Tells how many custom sizes are left and lets the user spend one. */
class CustomSizeCreditsDialog(
    context: Context,
    credits: Int,
    onUse: DialogInterface.OnClickListener,
    onCancel: DialogInterface.OnClickListener
) : CreateEditDialog(context, R.string.create_edit_custom_size, context.getString(R.string.create_edit_custom_size_credits, credits)) {
    init {
        setPositiveButton(R.string.action_ok, onUse)
        // Unlike the other dialogs here, cancel has its own listener, so the caller hears when the
        // user declines to spend a credit. The credits count is filled into the message's format
        // placeholder, so 3 becomes part of the text.
        setNegativeButton(R.string.action_cancel, onCancel)
    }
}

/** Picks a size above 12 for an XXL matching. */
class SizePickerDialog(context: Context, size: Int, listener: Listener) :
    CreateEditDialog(context, R.string.create_edit_custom_size, null) {

    interface Listener {
        fun onSizeSelected(size: Int)
        fun onDismissed()
    }

    init {
        val picker = NumberPicker(context).apply {
            minValue = 13
            maxValue = 100
            // Keeps the start value inside the picker's range: 5 becomes 13, 150 becomes 100, and
            // 20 stays 20.
            value = size.coerceIn(13, 100)
        }
        setView(picker)
        // Reads picker.value at the moment of the click, so onSizeSelected gets the number the
        // user scrolled to.
        setPositiveButton(R.string.action_ok) { _, _ -> listener.onSizeSelected(picker.value) }
        setNegativeButton(R.string.action_cancel, null)
        // Runs on every close, so onDismissed follows OK as well as cancel or any dismissal
        // outside the buttons.
        setOnDismissListener { listener.onDismissed() }
    }
}
