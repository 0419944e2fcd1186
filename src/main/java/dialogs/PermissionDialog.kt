/*
 * Holds the context and both listeners. Each build() constructs a new
 * ContactsPermissionPermanentDeniedDialog with them, settings first and ignore second, then
 * creates it.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import co.solsatra.dialog.ContactsPermissionPermanentDeniedDialog

/** Asks to open the settings after the contacts permission was denied. */
class PermissionDialog(
    private val context: Context,
    private val onSettings: DialogInterface.OnClickListener,
    private val onIgnore: DialogInterface.OnClickListener,
) {
    fun build(): AlertDialog = ContactsPermissionPermanentDeniedDialog(context, onSettings, onIgnore).create()
}
