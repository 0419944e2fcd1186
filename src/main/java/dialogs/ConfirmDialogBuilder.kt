/*
 * Builds a yes/cancel confirmation on BaseDialog, setting the title, the buttons and the info type
 * in the constructor, so build() only has to create the dialog.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import co.solsatra.R
import co.solsatra.dialog.BaseDialog

/**
 * Asks the user to confirm an action; [onConfirm] runs on yes, cancel does nothing.
 */
class ConfirmDialogBuilder(context: Context, onConfirm: DialogInterface.OnClickListener) : BaseDialog(context) {

    init {
        setTitle(context.getString(R.string.confirm_dialog_title))
        setPositiveButton(context.getString(R.string.general_ok), onConfirm)
        // A null listener means cancel only closes the dialog and calls nothing back.
        setNegativeButton(context.getString(R.string.general_cancel), null)
        setDialogType(ALERT_TYPE_INFO)
    }

    fun build(): AlertDialog = create()
}
