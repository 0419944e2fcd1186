/*
 * Builds the dialog without showing it. The user's name fills the accepted-request string, and the
 * OK button with a null listener only closes the dialog.
 */
package z8

import android.content.Context
import androidx.appcompat.app.AlertDialog
import co.solsatra.R
import co.solsatra.endpoint.objects.User
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** Tells that the user whose request was accepted has joined the matching. */
class UserInfoDialog(private val context: Context, private val user: User) {

    fun build(): AlertDialog = MaterialAlertDialogBuilder(context)
        .setMessage(context.getString(R.string.matching_request_accepted, user.name))
        .setPositiveButton(R.string.general_ok, null)
        .create()
}
