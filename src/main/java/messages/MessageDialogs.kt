/*
 * Two preset Material alert builders for the caller to show. A null listener on OK or Cancel means
 * the button only closes the dialog, so only RetryDialog's positive button runs caller code, the
 * retry.
 */
package messages

import android.content.Context
import android.content.DialogInterface
import co.solsatra.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A message with an OK button. */
class MessageDialog(context: Context, message: String) : MaterialAlertDialogBuilder(context) {
    init {
        setMessage(message)
        setPositiveButton(R.string.action_ok, null)
    }
}

/** A failure with a button that tries again. */
class RetryDialog(context: Context, message: String, onRetry: DialogInterface.OnClickListener) :
    MaterialAlertDialogBuilder(context) {
    init {
        setMessage(message)
        setPositiveButton(R.string.action_try_again, onRetry)
        setNegativeButton(R.string.action_cancel, null)
    }
}
