/*
 * A success-type BaseDialog with only a title and an OK button whose null listener just closes it;
 * build() returns the dialog that create() makes.
 */
package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import co.solsatra.R
import co.solsatra.dialog.BaseDialog

/**
 * Tells the user that the settings are back to their defaults.
 */
class ResetSuccessDialogBuilder(context: Context) : BaseDialog(context) {

    init {
        setTitle(context.getString(R.string.reset_success_dialog_title))
        setPositiveButton(context.getString(R.string.general_ok), null)
        setDialogType(ALERT_TYPE_SUCCESS)
    }

    fun build(): AlertDialog = create()
}
