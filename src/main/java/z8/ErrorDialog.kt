/*
 * Builds the dialog without showing it. The message is the generic text, a blank line, then the
 * error's message, and the OK button with a null listener only closes the dialog.
 */
package z8

import android.content.Context
import androidx.appcompat.app.AlertDialog
import co.solsatra.R
import co.solsatra.endpoint.objects.EndpointError
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Tells of a failed call: the generic error text and the server's message. */
class ErrorDialog(private val context: Context, private val error: EndpointError) {

    fun build(): AlertDialog = MaterialAlertDialogBuilder(context)
        .setTitle(R.string.general_error)
        .setMessage(context.getString(R.string.general_error_text) + "\n\n" + error.message)
        .setPositiveButton(R.string.general_ok, null)
        .create()
}
