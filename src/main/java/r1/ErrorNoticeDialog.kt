/*
 * Presets a generic error message with a single OK button. The caller still calls show().
 */
package r1

import android.content.Context
import co.solsatra.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Tells the user that something could not be done. */
class ErrorNoticeDialog(context: Context) : MaterialAlertDialogBuilder(context) {
    init {
        // The title reuses the string resource of the change-email error dialog.
        setTitle(R.string.changeemail_error_dialog_title)
        setMessage(R.string.error_notice_dialog_text)
        // OK has no listener, so it only closes the dialog.
        setPositiveButton(android.R.string.ok, null)
    }
}
