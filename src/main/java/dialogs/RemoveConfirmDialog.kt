/*
 * Sets up a success-type BaseDialog with a title and message from string resources and a single OK
 * button; the caller creates the dialog from this builder.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import co.solsatra.R
import co.solsatra.dialog.BaseDialog

/** Tells that a blocked matching was unblocked; its one button runs [onDismiss]. */
class RemoveConfirmDialog(context: Context, onDismiss: DialogInterface.OnClickListener) : BaseDialog(context) {

    init {
        setTitle(context.getString(R.string.blocked_matchings_unblock_success_dialog_title))
        setMessage(context.getString(R.string.blocked_matchings_unblock_success_dialog_text))
        setPositiveButton(context.getString(R.string.general_ok), onDismiss)
        setDialogType(ALERT_TYPE_SUCCESS)
    }
}
