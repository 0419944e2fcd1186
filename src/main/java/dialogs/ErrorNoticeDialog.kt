/*
 * Each build() call constructs a fresh ErrorDialog from the stored context and creates it.
 */
package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import co.solsatra.dialog.ErrorDialog

/** The generic error notice (dialog.ErrorDialog without a detail). */
class ErrorNoticeDialog(private val context: Context) {
    fun build(): AlertDialog = ErrorDialog(context).create()
}
